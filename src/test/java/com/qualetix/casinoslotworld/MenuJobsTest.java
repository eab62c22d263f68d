/*
 * Robolectric tests for the casino menu (MainActivity). They cover the daily reward, Play with its
 * terms dialog and two-coin minimum, the shop buttons, the settings popup, sign-out, Facebook
 * sharing with its daily limit, the subscription purchase, the launch prompt and the interstitial
 * ad. fresh() resets static state that every test shares. user() makes a signed-in user who
 * already had today's reward, and menu() builds the activity and gives it window focus. The
 * helpers click, popupRow, dialog and started run frames, then return the newest popup row, dialog
 * or started activity. Default SharedPreferences keys such as FIRST, COUNT, CLOSE, SHAREPERDAY,
 * LASTDATE and USER are set up and checked as the activity's state.
 */
package com.qualetix.casinoslotworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.dialog.AboutDialog;
import com.dalletia.egyptianslotsfree.dialog.HelpDialog;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.utilsv3.Billing;
import com.dalletia.egyptianslotsfree.utilsv3.Inventory;
import com.facebook.Request;
import com.facebook.Session;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The casino menu (MainActivity), entered as the map or the game starts it. */
public class MenuJobsTest extends AppTest {

    @Before
    public void fresh() {
        // The Facebook session, the list of posted requests and the paid switch are static, so
        // without this reset they would carry from one test into the next.
        Session.setActiveSession(null);
        Request.posted.clear();
        Billing.paid(false);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A signed-in user who already had today's reward (from the map). */
    static void user(int coins) {
        signIn("u", coins);
        UserStore s = new UserStore(RuntimeEnvironment.getApplication()).open();
        // Storing today with day count 1 makes the menu give no daily reward. The coins are then
        // written again as a string, the form row("u").getCredits() returns.
        s.updateLastLogin("u", today() + "-1");
        s.updateCoins("u", "" + coins);
        s.close();
    }

    /** The menu as the map starts it (from == null) or as the game does; the window gets focus as on a device. */
    static MainActivity menu(String from) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The "class" extra names the screen that opened the menu; without it the menu acts as if
        // opened from the map, which is the only case where COUNT goes up.
        if (from != null) i.putExtra("class", from);
        // setup() runs the creation and resume steps, and a frame then lets posted work run.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, i).setup();
        frames();
        // Part of the menu's work runs on window focus, so focus is given as on a device and is
        // followed by a frame.
        c.windowFocusChanged(true);
        frames();
        return c.get();
    }

    static String coins(MainActivity m) {
        return m.coinsView.getText().toString();
    }

    static void click(View v) {
        v.performClick();
        frames();
    }

    static View popupRow(MainActivity m, int id) {
        // Each call opens the settings popup again and looks up the row in the newest popup
        // window.
        click(m.findViewById(R.id.ivsetting));
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        return pw.getContentView().findViewById(id);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static String started(MainActivity m) {
        Intent next = shadowOf(m).getNextStartedActivity();
        // Reading the next started activity also removes it, so a second call sees the activity
        // after it, or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    // 1. Coins and the daily reward
    @Test
    public void coinsShowWithTheDailyRewardOnceADay() throws Exception {
        signIn("u", 5000); // last reward on an old day, day count 1: today is day 2, 2000 coins
        // 5000 plus the day-2 reward of 2000 gives 7000, shown as "$7,000".
        assertEquals("$7,000", coins(menu(null)));
        assertEquals("7000", row("u").getCredits());
        assertEquals(today() + "-2", row("u").getTotal());
        // A second menu on the same day adds nothing.
        MainActivity m = menu(null);
        assertEquals("$7,000", coins(m));
        assertEquals("7000", row("u").getCredits());
        // The private user cursor is read by reflection to check that it was closed after the
        // coins were read.
        java.lang.reflect.Field users = MainActivity.class.getDeclaredField("mUserCursor");
        users.setAccessible(true);
        assertTrue(((android.database.Cursor) users.get(m)).isClosed());
    }

    @Test
    public void noRewardFromTheFifthDayButTheDayIsStored() {
        signIn("u", 5000);
        UserStore s = new UserStore(RuntimeEnvironment.getApplication()).open();
        // Day count 4 makes this day 5: the coins stay at 5000, but today + "-5" is still stored.
        s.updateLastLogin("u", "2012-0-1-4");
        s.close();
        assertEquals("$5,000", coins(menu(null)));
        assertEquals(today() + "-5", row("u").getTotal());
    }

    // 2. Play
    @Test
    public void firstPlayShowsTermsAndAcceptOpensTheGame() throws Exception {
        user(5000);
        MainActivity m = menu(null);
        // The first Play shows the terms of service in a WebView instead of starting the game.
        click(m.findViewById(R.id.btnplay));
        Dialog tos = dialog();
        assertSame(m.tosDialog, tos);
        String page = shadowOf((WebView) tos.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Terms of Service"));
        // Accepting closes the dialog, stores FIRST as false, opens the game and finishes the
        // menu.
        click(tos.findViewById(R.id.ivaccept));
        assertFalse(tos.isShowing());
        assertFalse(prefs().getBoolean("FIRST", true));
        follow(m, PlayGameActivity.class);
        assertTrue(m.isFinishing());
        // A menu opened from the game with FIRST false starts the game directly, without the
        // terms.
        MainActivity again = menu("PlayGameActivity");
        click(again.findViewById(R.id.btnplay));
        assertEquals(PlayGameActivity.class.getName(), started(again));
    }

    @Test
    public void cancelOnTheTermsClosesTheMenuAndAsksAgainNextTime() {
        user(5000);
        MainActivity m = menu(null);
        click(m.findViewById(R.id.btnplay));
        // Cancel finishes the whole menu, and FIRST keeps its default (true), so the terms show
        // again next time.
        click(dialog().findViewById(R.id.ivcancel));
        assertFalse(m.tosDialog.isShowing());
        assertTrue(m.isFinishing());
        assertTrue(prefs().getBoolean("FIRST", true));
    }

    @Test
    public void playNeedsTwoCoins() {
        user(1);
        MainActivity m = menu(null);
        click(m.findViewById(R.id.btnplay));
        // With 1 coin, accepting still stores FIRST as false, but the not-enough-coins dialog
        // shows instead of the game.
        click(dialog().findViewById(R.id.ivaccept)); // accept with 1 coin
        assertFalse(prefs().getBoolean("FIRST", true));
        assertNotNull(dialog().findViewById(R.id.ivnothanks));
        assertNull(started(m));
        click(dialog().findViewById(R.id.ivnothanks));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // FIRST is now false, so this tap goes straight to the coins check, and Buy coins in that
        // dialog opens the shop.
        click(m.findViewById(R.id.btnplay)); // later tap, still 1 coin
        click(dialog().findViewById(R.id.ivbuycoins));
        assertEquals(ShopActivity.class.getName(), started(m));
        // Two coins are enough: Play starts the game with no dialog.
        user(2);
        MainActivity two = menu(null);
        click(two.findViewById(R.id.btnplay));
        assertEquals(PlayGameActivity.class.getName(), started(two));
    }

    // 3. Shop and Buy
    @Test
    public void shopAndBuyOpenTheShop() throws Exception {
        user(5000);
        MainActivity m = menu(null);
        // Both the shop button and the Buy button open ShopActivity.
        click(m.findViewById(R.id.btnopenshop));
        follow(m, ShopActivity.class);
        click(m.findViewById(R.id.btnbuy));
        assertEquals(ShopActivity.class.getName(), started(m));
    }

    // 4. Settings
    @Test
    public void settingsHelpSoundAbout() throws Exception {
        user(5000);
        MainActivity m = menu(null);
        click(popupRow(m, R.id.llhelp));
        follow(m, HelpDialog.class);
        View sound = popupRow(m, R.id.llsound);
        TextView label = sound.findViewById(R.id.tvsound);
        // The label names the action, so while sound is on it offers Sound off.
        assertEquals(m.getString(R.string.sound_off), label.getText().toString());
        assertTrue(m.backgroundMusic.isPlaying());
        // Turning sound off saves false under SOUND_ENABLED, changes the label to Sound on and the
        // icon to the off icon, and stops the music.
        click(sound);
        assertFalse(prefs().getBoolean(Constants.SOUND_ENABLED, true));
        assertEquals(m.getString(R.string.sound_on), label.getText().toString());
        assertEquals(R.drawable.settings_sound_off_icon,
                shadowOf(((android.widget.ImageView) sound.findViewById(R.id.ivsound)).getDrawable()).getCreatedFromResId());
        assertFalse(m.backgroundMusic.isPlaying());
        // The menu key opens the same popup, and its sound row turns the sound and the music back
        // on.
        m.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pw.getContentView().findViewById(R.id.llsound));
        assertTrue(prefs().getBoolean(Constants.SOUND_ENABLED, false));
        assertTrue(m.backgroundMusic.isPlaying());
        click(popupRow(m, R.id.llabout));
        follow(m, AboutDialog.class);
    }

    @Test
    public void signOut() throws Exception {
        user(5000);
        MainActivity m = menu(null);
        // Sign-out stores the string "NULL" as USER, closes the Facebook session and opens
        // SelectLoginActivity with the g+ extra "signout".
        click(popupRow(m, R.id.llsignout));
        assertEquals("NULL", prefs().getString("USER", null));
        assertTrue(Session.getActiveSession().getState().isClosed());
        assertEquals("signout", shadowOf(m).peekNextStartedActivity().getStringExtra("g+"));
        follow(m, SelectLoginActivity.class);
        assertTrue(m.isFinishing());
    }

    @Test
    public void shareViaFacebookGivesCoinsAndCounts() {
        user(5000);
        MainActivity m = menu(null);
        click(popupRow(m, R.id.llshareviafacebook)); // no session yet: asks for publishing only
        assertTrue(Session.getActiveSession().isOpened());
        assertTrue(Request.posted.isEmpty());
        // With a session open, the second tap posts with the app name. The bonus dialog adds 200
        // coins (5000 to 5200) and sets SHAREPERDAY to 1.
        click(popupRow(m, R.id.llshareviafacebook));
        assertEquals(Constants.APP_NAME, Request.posted.get(0).params.getString("name"));
        Dialog bonus = dialog();
        assertSame(m.bonusDialog, bonus);
        assertEquals("$5,200", coins(m));
        assertEquals("5200", row("u").getCredits());
        assertEquals(1, prefs().getInt("SHAREPERDAY", 0));
        click(bonus.findViewById(R.id.btnok));
        assertFalse(bonus.isShowing());
    }

    @Test
    public void notEnoughCoinsDialogSharesForCoins() {
        user(1);
        // FIRST is false, so Play goes straight to the coins check and, with 1 coin, to the
        // not-enough-coins dialog.
        prefs().edit().putBoolean("FIRST", false).commit();
        MainActivity m = menu(null);
        Session.getActiveSession().openForRead(new Session.OpenRequest(m));
        click(m.findViewById(R.id.btnplay));
        // Sharing from that dialog posts once and adds 200 coins: 1 + 200 = 201.
        click(dialog().findViewById(R.id.ivfacebook));
        assertEquals(1, Request.posted.size());
        assertEquals("201", row("u").getCredits());
    }

    @Test
    public void threeSharesADayThenANewDay() {
        user(1);
        // Three shares recorded today hide the popup's share row.
        prefs().edit().putBoolean("FIRST", false).putString("LASTDATE", today()).putInt("SHAREPERDAY", 3).commit();
        MainActivity m = menu(null);
        Session.getActiveSession().openForRead(new Session.OpenRequest(m));
        View row = popupRow(m, R.id.llshareviafacebook);
        assertEquals(View.GONE, row.getVisibility());
        click(m.findViewById(R.id.btnplay));
        View facebook = dialog().findViewById(R.id.ivfacebook);
        assertEquals(View.VISIBLE, facebook.getVisibility()); // hidden only from 4 shares on
        click(facebook); // the 4th share posts
        assertEquals(1, Request.posted.size());
        click(row); // a 5th is refused, even if the row were reached
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have shared more than 3 times"));
        assertEquals(1, Request.posted.size());
        prefs().edit().putString("LASTDATE", "2012-0-1").commit(); // a new day
        // After the date changes, the row shows again on two popups in a row.
        assertEquals(View.VISIBLE, popupRow(m, R.id.llshareviafacebook).getVisibility());
        assertEquals(View.VISIBLE, popupRow(m, R.id.llshareviafacebook).getVisibility());
    }

    @Test
    public void shareHighestWin() {
        user(5000);
        UserStore s = new UserStore(RuntimeEnvironment.getApplication()).open();
        // The highest win is stored as the string 12345 and appears as "$12345" in the shared
        // message.
        s.updateHighestWin("u", "12345");
        s.close();
        MainActivity m = menu(null);
        Session.getActiveSession().openForRead(new Session.OpenRequest(m));
        click(popupRow(m, R.id.llsharehighestwin));
        assertEquals("I have Won $12345, playing " + Constants.APP_NAME + " On Android, Can you win More?",
                Request.posted.get(0).params.getString("name"));
        // This share adds no coins and is not counted in SHAREPERDAY.
        assertEquals("5000", row("u").getCredits());
        assertEquals(0, prefs().getInt("SHAREPERDAY", 0));
    }

    // 5. Subscription
    @Test
    public void subscriptionUnpaidAddsNothing() {
        user(5000);
        MainActivity m = menu(null);
        // Without payment the subscription adds no coins.
        click(m.findViewById(R.id.buy_subcription));
        assertEquals("5000", row("u").getCredits());
        assertEquals("$5,000", coins(m));
    }

    @Test
    public void subscriptionPaidAddsAndConsumes() {
        user(5000);
        MainActivity m = menu(null);
        Billing.paid(true);
        click(m.findViewById(R.id.buy_subcription));
        // A paid subscription adds 3000 coins: 5000 + 3000 = 8000, in the row and on screen.
        assertEquals("8000", row("u").getCredits());
        assertEquals("$8,000", coins(m));
        Inventory[] owned = new Inventory[1];
        // The inventory answer arrives on the main looper, so a frame runs before owned[0] is
        // read. The one-element array holds the result the lambda writes.
        m.billingHelper.queryInventory((result, inventory) -> owned[0] = inventory);
        frames();
        // The subscription purchase was consumed, so the inventory no longer holds it.
        assertNull(owned[0].getPurchase(Constants.SKU_PREFIX + "5"));
    }

    // 6. Launch prompt
    @Test
    public void launchPromptAtTheFifthEntryFromTheMap() {
        user(5000);
        // COUNT at 4 makes this entry from the map the fifth, which shows the prompt.
        prefs().edit().putInt("COUNT", 4).commit();
        menu(null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE)); // Later
        // After Later, COUNT reads 1.
        assertEquals(1, prefs().getInt("COUNT", 0));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void launchPromptCountsOnlyFromTheMapAndStopsOnClose() {
        user(5000);
        prefs().edit().putInt("COUNT", 3).commit();
        // An entry from the game leaves COUNT at 3. An entry from the map raises it to 4 without a
        // prompt, and the next entry shows the prompt.
        menu("PlayGameActivity");
        assertEquals(3, prefs().getInt("COUNT", 0));
        menu(null);
        assertEquals(4, prefs().getInt("COUNT", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        menu(null);
        // Don't ask again stores CLOSE as true and sets COUNT to 0.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)); // Don't ask again
        assertTrue(prefs().getBoolean("CLOSE", false));
        assertEquals(0, prefs().getInt("COUNT", -1));
        prefs().edit().putInt("COUNT", 4).commit();
        // With CLOSE set, COUNT stays at 4 and no new prompt shows; the latest dialog is the
        // closed one from before.
        menu(null);
        assertEquals(4, prefs().getInt("COUNT", 0));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // 7. Interstitial
    @Test
    public void interstitialLoadsAndIsShown() {
        user(5000);
        MainActivity m = menu(null);
        // The menu logs "ok 1" under displayInterstitial, and after the ad is shown it no longer
        // reports as loaded.
        assertTrue(ShadowLog.getLogsForTag("displayInterstitial").stream().anyMatch(l -> l.msg.equals("ok 1")));
        assertFalse(m.interstitialAd.isLoaded()); // shown, no longer loaded
    }
}
