/*
 * Checks the game screen's side features through user actions: the casino unlock at level 50, the
 * side and settings controls, the share popup and its Facebook rewards, achievements and
 * leaderboard, and the out-of-coins dialog. Before each test the MapPreferences singleton, the
 * static collections g.unlocked, i.scores and Request.posted, and the active Facebook Session are
 * reset, because they outlive a test. The static controller game keeps the running activity so
 * that the After hook and the pause and resume steps can reach it. Spins end either on fixed rows
 * or on a losing grid written into the private resultGrid through reflection, after which the
 * helper waits for the reel thread to stop.
 */
package com.qualetix.casinoslotworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.dialog.HelpDialog;
import com.dalletia.egyptianslotsfree.game.PaylineRulesTest;
import com.dalletia.egyptianslotsfree.game.SlotMachineView;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;
import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.games.c.g;
import com.google.android.gms.games.c.i;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8, jobs 5 to 9: unlock, side controls, share popup, achievements and leaderboard, out of coins. */
public class GameSideJobsTest extends AppTest {

    /**
     * Static so the After hook and the lifecycle steps in outOfCoins and
     * afterAWinLeavingTheGameLetsTheNextGameSpin reach the activity that start built last.
     */
    static ActivityController<PlayGameActivity> game;

    @Before
    public void clearStatics() throws Exception {
        // Clears the private static instance so that no MapPreferences object from an earlier test
        // stays in it.
        Field f = MapPreferences.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        g.unlocked.clear();
        i.scores.clear();
        Request.posted.clear();
        Session.setActiveSession(null);
    }

    @After
    public void endWinAnimation() {
        // Turns off the win animation of the last game built, which a paying spin leaves running.
        if (game != null) game.get().slotMachineView.blurActive = false;
    }

    /** The game as MainActivity starts it, with the window focused (popup anchors) and the games client connected. */
    static PlayGameActivity open(int coins) {
        signIn("u", coins);
        return start();
    }

    static PlayGameActivity start() {
        game = Robolectric.buildActivity(PlayGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayGameActivity.class)).setup();
        game.get().onWindowFocusChanged(true);
        // Runs the frames queued by start-up and focus, so the games client state and the popups
        // are ready when tests click.
        frames();
        return game.get();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the popup with its button, clicks one of its rows and returns the popup. */
    static PopupWindow row(PlayGameActivity a, int button, int row) {
        a.findViewById(button).performClick();
        PopupWindow p = popup();
        p.getContentView().findViewById(row).performClick();
        return p;
    }

    /**
     * Gives reflective access to private SlotMachineView fields such as resultGrid and reelGrid.
     */
    static Field field(String name) throws Exception {
        Field f = SlotMachineView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static final int[][] LOSS = {{1, 2, 3, 4, 5}, {5, 6, 7, 8, 0}, {2, 3, 4, 5, 6}};

    /** The running spin's reels stop on a grid that pays nothing; waits until the spin is over. */
    public static void stopOnLoss(PlayGameActivity a) throws Exception {
        // The rows are copied into the arrays the field already holds rather than replaced, so the
        // view reads the losing grid when the reels stop.
        int[][] result = (int[][]) field("resultGrid").get(a.slotMachineView);
        for (int r = 0; r < 3; r++) System.arraycopy(LOSS[r], 0, result[r], 0, 5);
        // Waits at most 100 rounds of 100 ms, about 10 s, for the reel thread, then fails if the
        // spin is still running.
        for (int t = 0; t < 100 && a.slotMachineView.spinning; t++) {
            Thread.sleep(100);
            frames();
        }
        assertFalse(a.slotMachineView.spinning);
    }

    static boolean sound() {
        // Gives true when the key was never written, so sound counts as on until it is turned off.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("SOUND", true);
    }

    @Test
    public void levelFiftyOnNewestCasinoUnlocksTheNext() throws Exception {
        signIn("u", 1000);
        UserStore s = new UserStore(RuntimeEnvironment.getApplication()).open();
        s.updateLevel("u", "49");
        // ShopUtils.sumPayout(49) - 1 leaves the player one point short of level 50, and one spin
        // earns that point (GameJobsTest shows 74 becoming 75).
        s.updateExperience("u", "" + (ShopUtils.sumPayout(49) - 1));
        s.close();
        PlayGameActivity a = start();
        a.findViewById(R.id.btnspin).performClick();
        stopOnLoss(a);
        assertEquals("50", ((android.widget.TextView) a.findViewById(R.id.tvlevel)).getText().toString());
        // Reaching level 50 unlocks the level achievement with the games client.
        assertTrue(g.unlocked.contains(a.getString(R.string.achievement_unlock_level)));
        Dialog unlock = ShadowDialog.getLatestDialog();
        // Next on the unlock dialog closes it and opens a banner dialog with an image.
        unlock.findViewById(R.id.ivnext).performClick();
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(!unlock.isShowing() && banner.isShowing());
        assertNotNull(((ImageView) banner.findViewById(R.id.banner)).getDrawable());
        MapPreferences m = MapPreferences.getInstance(a);
        // Both the highest unlocked casino and the current one become 1.
        assertEquals(1, m.getCurrentMapUnlocked());
        assertEquals(1, m.getCurrentMap());
        // After 2 s of looper time the map screen is started.
        idleFor(2000);
        MapLevel map = follow(a, MapLevel.class);
        // Only the newly unlocked casino button 1 takes clicks; button 2 stays locked.
        assertTrue(map.levelButtons[1].hasOnClickListeners());
        assertFalse(map.levelButtons[2].hasOnClickListeners());
        boolean animated = false;
        // At least one child of the map's root layout must carry an animated background.
        for (int c = 0; c < map.rootLayout.getChildCount(); c++)
            animated |= map.rootLayout.getChildAt(c).getBackground() instanceof AnimationDrawable;
        assertTrue(animated);
        // Opening the map clears the new-casino flag.
        assertFalse(m.isNewCasinoUnlock());
    }

    @Test
    public void sideControls() throws Exception {
        PlayGameActivity a = open(1000);
        View table = a.findViewById(R.id.ivpayout);
        // The payout button shows the payout table, and a second tap hides it again.
        a.findViewById(R.id.btnpayout).performClick();
        assertEquals(View.VISIBLE, table.getVisibility());
        a.findViewById(R.id.btnpayout).performClick();
        assertEquals(View.GONE, table.getVisibility());
        // The settings popup's payout row closes the popup and shows the table.
        assertFalse(row(a, R.id.btnsetting, R.id.llpayout).isShowing());
        assertEquals(View.VISIBLE, table.getVisibility());
        // The payout image is loaded as an 800 px wide bitmap.
        assertEquals(800, ((BitmapDrawable) a.payoutImage.getDrawable()).getBitmap().getWidth());
        // The sound button turns sound off, and the settings sound row turns it back on.
        a.findViewById(R.id.btnsound).performClick();
        assertFalse(sound());
        row(a, R.id.btnsetting, R.id.llsound);
        assertTrue(sound());
        row(a, R.id.btnsetting, R.id.llbuy);
        assertEquals(ShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(a, R.id.btnsetting, R.id.llhelp);
        assertEquals(HelpDialog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The interstitial is loaded at start and used up by the More free apps row.
        assertTrue(a.interstitialAd.isLoaded());
        row(a, R.id.btnsetting, R.id.morefreeapps);
        assertFalse(a.interstitialAd.isLoaded());
        // Tapping the experience text opens a dialog with an ok button.
        a.findViewById(R.id.tvexperience).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // not during a spin
        a.findViewById(R.id.btnspin).performClick();
        // During a spin neither the back image nor the back key starts an activity.
        a.findViewById(R.id.ivback).performClick();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(a).getNextStartedActivity());
        stopOnLoss(a);
        // After the spin, k = 0 uses the back image and k = 1 the back key; each starts the menu
        // with the extra class naming the game.
        for (int k = 0; k < 2; k++) {
            if (k == 0) a.findViewById(R.id.ivback).performClick();
            else a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Intent menu = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
            assertEquals("PlayGameActivity", menu.getStringExtra("class"));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void winShowsBannerWithPromptAndSubmitsNewHighestWin() throws Exception {
        PlayGameActivity a = open(1000);
        // The reelGrid is written directly and evaluateSpin scores it without a spin; a middle row
        // of 0,0,0,0,1 pays 10.
        int[][] grid = (int[][]) field("reelGrid").get(a.slotMachineView);
        View prompt = a.findViewById(R.id.lldialogconfirmgamble), ad = a.findViewById(R.id.adview);
        // Run twice to show that the prompt and the ad come back after Take Win, and that the
        // leaderboard still holds 10 after the second equal win.
        for (int k = 0; k < 2; k++) {
            int[][] win = {{1, 2, 3, 4, 5}, {0, 0, 0, 0, 1}, {2, 3, 4, 5, 6}};
            for (int r = 0; r < 3; r++) System.arraycopy(win[r], 0, grid[r], 0, 5);
            a.slotMachineView.evaluateSpin();
            assertEquals(10L, (long) i.scores.get(a.getString(R.string.leaderboard_least)));
            // The prompt and the ad appear after 1.5 s of looper time.
            idleFor(1500);
            assertEquals(View.VISIBLE, prompt.getVisibility());
            assertEquals(View.VISIBLE, ad.getVisibility());
            a.findViewById(R.id.imgTakeWin).performClick();
            assertEquals(View.GONE, prompt.getVisibility());
            assertEquals(View.GONE, ad.getVisibility());
        }
    }

    @Test
    public void sharePopup() throws Exception {
        PlayGameActivity a = open(1000);
        row(a, R.id.btnshare, R.id.llshareviafacebook); // signs in to Facebook first
        frames();
        // The second tap posts to Facebook and closes the popup.
        assertFalse(row(a, R.id.btnshare, R.id.llshareviafacebook).isShowing());
        frames();
        assertEquals(1, Request.posted.size());
        // One post rewards 200 coins: 1000 → 1200, both in the store and on screen.
        assertEquals("1200", row("u").getCredits());
        assertEquals("$1,200", a.yourCoinsText.getText().toString());
        // A reward dialog with an ok button follows the post.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnok));
        int[][] grid = (int[][]) field("reelGrid").get(a.slotMachineView);
        // Only the middle row is rewritten, which pays 10.
        System.arraycopy(new int[] {0, 0, 0, 0, 1}, 0, grid[1], 0, 5);
        a.slotMachineView.evaluateSpin(); // a new highest win of 10
        row(a, R.id.btnshare, R.id.llsharehighestwin);
        frames();
        // The second post's name starts with the new highest win of $10.
        assertTrue(Request.posted.get(1).params.getString("name").startsWith("I have Won $10,"));
        // 1210 is the 1200 plus the win of 10, so the highest-win post adds no coins here.
        assertEquals("1210", row("u").getCredits());
        // Native share opens a chooser whose text ends with the store link for this package.
        row(a, R.id.btnshare, R.id.llsharenative);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
    }

    @Test
    public void facebookSharesThreeTimesADayAlsoAfterYesterdaysShares() throws Exception {
        // LASTDATE set to an earlier day with SHAREPERDAY at 3 marks the limit as spent on that
        // day; the new day must start the count over.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LASTDATE", "2000-0-1").putInt("SHAREPERDAY", 3).commit();
        PlayGameActivity a = open(1000);
        // The first tap only signs in to Facebook.
        row(a, R.id.btnshare, R.id.llshareviafacebook);
        frames();
        // The popup's Facebook row is visible for the first three opens and gone on the fourth.
        for (int k = 0; k < 4; k++) {
            a.findViewById(R.id.btnshare).performClick();
            View facebook = popup().getContentView().findViewById(R.id.llshareviafacebook);
            assertEquals(k < 3 ? View.VISIBLE : View.GONE, facebook.getVisibility());
            if (k < 3) facebook.performClick();
            frames();
        }
        for (int k = 0; k < 2; k++) { // the out-of-coins dialog's Facebook button posts a 4th, not a 5th
            a.shareOnFacebook();
            frames();
        }
        // 1000 + 4 posts × 200 = 1800.
        assertEquals("1800", row("u").getCredits());
    }

    @Test
    public void achievementsAndLeaderboard() {
        PlayGameActivity a = open(1000);
        a.findViewById(R.id.achievement).performClick();
        // The achievements button starts an activity for a result with the action constant from g.
        assertEquals(g.SHOW_ACHIEVEMENTS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        a.findViewById(R.id.leader_board).performClick();
        // The leaderboard button first submits the current coins, 1000, then opens the board.
        assertEquals(1000L, (long) i.scores.get(a.getString(R.string.leaderboard_least)));
        assertEquals(i.SHOW_LEADERBOARD, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void exactWinsUnlockTheirAchievements() {
        PlayGameActivity a = open(1000);
        // Wins of 10, 100, 150 and 175 each unlock exactly their own achievement, in the order of
        // ids; 50 and 11 unlock nothing.
        int[] wins = {10, 100, 150, 175, 50, 11};
        int[] ids = {R.string.achievement_beginner, R.string.achievement_senior, R.string.achievement_super_man,
                R.string.achievement_super_super_man};
        for (int k = 0; k < wins.length; k++) {
            g.unlocked.clear();
            // Sets winTotal and calls showWinDialog directly, without a spin.
            a.slotMachineView.winTotal = wins[k];
            a.slotMachineView.showWinDialog();
            assertEquals(k < 4 ? java.util.Set.of(a.getString(ids[k])) : java.util.Set.of(), g.unlocked);
        }
    }

    @Test
    public void outOfCoins() throws Exception {
        PlayGameActivity a = open(0);
        // With 0 coins the spin takes nothing and the out-of-coins dialog is shown.
        a.findViewById(R.id.btnspin).performClick();
        assertEquals(0, a.slotMachineView.coins);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Buy coins closes the dialog and opens the shop.
        d.findViewById(R.id.ivbuycoins).performClick();
        assertFalse(d.isShowing());
        assertEquals(ShopActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        for (int k = 0; k < 2; k++) { // the first tap signs in to Facebook, the second shares
            // Pausing and resuming the game shows the out-of-coins dialog again before each
            // Facebook tap.
            game.pause().resume();
            ShadowDialog.getLatestDialog().findViewById(R.id.ivfacebook).performClick();
            frames();
        }
        // 0 + 200 from the single post.
        assertEquals("200", row("u").getCredits());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnok));
        a.findViewById(R.id.btnspin).performClick(); // the coins are back: the player can spin
        // The spin takes its one-coin bet: 200 - 1 = 199.
        assertEquals(199, a.slotMachineView.coins);
        stopOnLoss(a);
    }

    @Test
    public void outOfCoinsWithTheDialogPutAwayASpinTakesNothing() throws Exception {
        // With 1 coin, one losing spin leaves 0.
        PlayGameActivity a = open(1);
        a.findViewById(R.id.btnspin).performClick();
        stopOnLoss(a);
        // Back dismisses the out-of-coins dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        a.findViewById(R.id.btnspin).performClick();
        // Neither the spin button nor a touch on the reels starts a spin; coins and stored credits
        // stay 0.
        a.slotMachineView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(0, a.slotMachineView.coins);
        assertEquals("0", row("u").getCredits());
        assertFalse(a.slotMachineView.spinning);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // coins are offered again
    }

    @Test
    public void afterAWinLeavingTheGameLetsTheNextGameSpin() throws Exception {
        PlayGameActivity a = open(1000);
        a.findViewById(R.id.btnspin).performClick();
        PaylineRulesTest.stops(a.slotMachineView, GameJobsTest.TOP, GameJobsTest.SEVENS, GameJobsTest.BOTTOM);
        GameJobsTest.until(() -> !a.slotMachineView.spinning);
        // The sevens win leaves the win animation running.
        assertTrue(a.slotMachineView.blurActive);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back, then the full lifecycle to destroy, ends this game.
        game.pause().stop().destroy();
        a.slotMachineView.winIndex = 100; // the win frames' timer ended with the game
        Thread.sleep(1100);
        // winIndex is unchanged after 1.1 s, so no win-frame timer is still stepping it.
        assertEquals(100, a.slotMachineView.winIndex);
        // A fresh game must still be able to spin and stop.
        PlayGameActivity b = start(); // Play again from the menu
        b.findViewById(R.id.btnspin).performClick();
        stopOnLoss(b);
    }

    @Test
    public void betMaxAtLevelFiftyAnswersAtOnce() throws Exception {
        GameJobsTest.user(1000, 50, 0, 0);
        PlayGameActivity a = start();
        a.findViewById(R.id.btnspin).performClick(); // at level 50 the bet unit becomes 10^9
        stopOnLoss(a);
        // Bet max must return within 3 s of wall-clock time.
        long t = System.nanoTime();
        a.findViewById(R.id.btnbetmax).performClick();
        assertTrue(System.nanoTime() - t < 3_000_000_000L);
        // The result is 9 lines at 111 per line.
        assertEquals("9 111", a.slotMachineView.betLines + " " + a.slotMachineView.betPerLine);
        stopOnLoss(a);
    }

    @Test
    public void losingTheLastCoinOnAutoBetStopsSpinningAndNoThanksLeaves() throws Exception {
        PlayGameActivity a = open(1);
        // Auto bet is turned on before the only affordable spin.
        a.findViewById(R.id.btnautobet).performClick();
        a.findViewById(R.id.btnspin).performClick();
        stopOnLoss(a);
        // A second of looper time in which auto bet would start the next spin.
        idleFor(1000);
        assertEquals(0, a.slotMachineView.coins);
        assertFalse(a.slotMachineView.spinning);
        assertEquals("0", row("u").getCredits());
        // No thanks on the out-of-coins dialog leaves the game.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivnothanks).performClick();
        assertTrue(a.isFinishing());
    }
}
