/*
 * Drives the slot game screen through Robolectric as a player would. A user row is written first,
 * then the activity is built and its buttons are clicked, while PaylineRulesTest.stops fixes where
 * the reels land. Each spin runs on a real thread, so until alternates sleeping with idling the
 * main looper until the view reports the reels have stopped. Only then are the coins, texts and
 * stored user row checked. The fields game and m hold the activity and its SlotMachineView for the
 * text and click helpers, and the After hook turns off the win animation that a paying spin leaves
 * running.
 */
package com.qualetix.casinoslotworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.game.PaylineRulesTest;
import com.dalletia.egyptianslotsfree.game.SlotMachineView;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.dalletia.egyptianslotsfree.shop.UserData;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 4 of the slot game (issue 8) as a user does them, and the bet limits they rest on. */
public class GameJobsTest extends AppTest {
    /** Reel stops with no run on any pay line; a row of three 7s in the middle pays 15 line units. */
    static final int[] TOP = {0, 3, 6, 0, 3}, BOTTOM = {2, 5, 8, 2, 5}, SEVENS = {7, 7, 7, 1, 4};
    PlayGameActivity game;
    SlotMachineView m;

    /** A signed-in user with these coins, level, experience and highest win. */
    public static void user(int coins, int level, int xp, int best) {
        // signIn creates the row with the coins; the store is then reopened to set level,
        // experience and highest win, which it takes as strings.
        signIn("u8", coins);
        UserStore s = new UserStore(RuntimeEnvironment.getApplication()).open();
        s.updateLevel("u8", "" + level);
        s.updateExperience("u8", "" + xp);
        s.updateHighestWin("u8", "" + best);
        s.close();
    }

    /** The game started as the menu's play button starts it. */
    public static PlayGameActivity open() {
        // setup() takes the activity through create, start and resume, so its views and the slot
        // machine exist when this returns.
        return Robolectric.buildActivity(PlayGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayGameActivity.class)).setup().get();
    }

    public static SlotMachineView machine(PlayGameActivity game) {
        return game.slotMachineView;
    }

    /** Lets time pass (the reels turn on a real thread) until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms sleep plus 50 ms of looper time, about 20 s of real time,
        // before the assertion fails. The sleep lets the reel thread advance, and the idle runs
        // the UI work it posted to the main thread.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    void click(int id) {
        game.findViewById(id).performClick();
    }

    @After
    public void stopWinAnimation() {
        // A paying spin leaves blurActive set, so it is cleared after every test that built a
        // machine.
        if (m != null) m.blurActive = false;
    }

    @Test
    public void gameOpensFromMenuWithThemeCoinsLevelXpHighestWinAndOneLineAtOneDollar() throws Exception {
        user(1000, 3, 200, 40);
        // The current map is kept so it can be restored at the end, because MapPreferences holds
        // the choice beyond this test.
        MapPreferences maps = MapPreferences.getInstance(RuntimeEnvironment.getApplication());
        int map = maps.getCurrentMap();
        maps.setCurrentMap(2);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("FIRST", false).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnplay).performClick();
        game = follow(menu, PlayGameActivity.class);
        m = game.slotMachineView;
        // Map 2 selects the circus theme folder that the game's assets are loaded from.
        assertEquals("drawable/circus_circus/", ThemeAssets.themeDirectory);
        assertNotNull(((ImageView) game.findViewById(R.id.layoutPlaygameActivity)).getDrawable());
        assertEquals("$3,000", text(R.id.tvyourcoins)); // with the menu's bonus for a second day
        assertEquals("3", text(R.id.tvlevel));
        // At level 3 the experience target shown is 450.
        assertEquals("200 / 450", text(R.id.tvexperience));
        assertEquals("Highest Win: $40", text(R.id.tvhighestwin));
        assertEquals("1", text(R.id.tvlines));
        assertEquals("$ 1", text(R.id.tvcoins));
        assertEquals("BET $1", text(R.id.tvbetmax));
        // 100 ms of looper time lets the view be measured before its size is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Start.save(game, 81);
        // The reels show three symbol rows, so a symbol's width equals a third of the view's
        // height.
        assertTrue(m.getWidth() > 0 && m.symbolWidth == m.getHeight() / 3);
        // Puts back the map that was current before the test.
        maps.setCurrentMap(map);
    }

    @Test
    public void spinTakesTheBetStopsTheReelsPaysTheWinAndRaisesTheLevelAtTheTarget() throws Exception {
        // 74 experience is one point short of level 1's target of 75, and one spin earns one
        // point, so this spin lifts the player to level 2.
        user(1000, 1, 74, 0);
        game = open();
        m = game.slotMachineView;
        click(R.id.btnspin);
        // Only the middle row of sevens pays: 15 times the one-coin bet on the single line.
        PaylineRulesTest.stops(m, TOP, SEVENS, BOTTOM);
        // The bet is taken and stored as soon as the spin starts, before the reels stop: 1000 - 1
        // = 999.
        assertEquals(999, m.coins);
        assertEquals("999", row("u8").getCredits());
        until(() -> !m.spinning);
        assertEquals("WIN $ 15", text(R.id.tvwin));
        // 999 + 15 = 1014 once the win is paid.
        assertEquals("$1,014", text(R.id.tvyourcoins));
        assertEquals("Highest Win: $15", text(R.id.tvhighestwin));
        assertEquals("2", text(R.id.tvlevel));
        assertEquals("75 / 225", text(R.id.tvexperience));
        // Reaching level 2 doubles the bet unit to 2.
        assertEquals(2, m.betUnit);
        UserData d = row("u8");
        // In the stored row the highest win, level and experience come back through getStatus,
        // getBonus and getPrice.
        assertEquals("1014 15 2 75", d.getCredits() + " " + d.getStatus() + " " + d.getBonus() + " " + d.getPrice());
        View prompt = game.findViewById(R.id.lldialogconfirmgamble);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        click(R.id.imgTakeWin);
        assertEquals(View.GONE, prompt.getVisibility());
        // Take Win closes the prompt and leaves the already paid 1014 unchanged.
        assertEquals(1014, m.coins);
    }

    @Test
    public void betControlsStepLinesAndCoinsAndBetMaxSpinsWhileAutoBetKeepsSpinning() throws Exception {
        user(1000, 1, 0, 0);
        game = open();
        m = game.slotMachineView;
        // One click raises the lines from 1 to 2; both side labels show the count, and the bet is
        // 2 lines × $1.
        click(R.id.btnlines);
        assertEquals("2 2 2 BET 2", text(R.id.tvlines) + " " + text(R.id.tvlinesleft) + " "
                + text(R.id.tvlinesright) + " " + text(R.id.tvbetmax));
        assertEquals(2, m.payLines.length);
        // At level 1 the coin per line cannot go above $1, so the click leaves it there.
        click(R.id.btncoins);
        assertEquals("$ 1", text(R.id.tvcoins));
        click(R.id.btnbetmax);
        // Bet max sets all 15 lines at $1 and spins at once: 1000 - 15 = 985.
        PaylineRulesTest.stops(m, TOP, SEVENS, BOTTOM);
        assertEquals("15 $ 1 BET $15", text(R.id.tvlines) + " " + text(R.id.tvcoins) + " " + text(R.id.tvbetmax));
        assertEquals(15, m.payLines.length);
        assertTrue(m.spinning);
        assertEquals(985, m.coins);
        // While the reels turn, the lines button changes nothing.
        click(R.id.btnlines);
        assertEquals(15, m.betLines);
        ImageView auto = game.findViewById(R.id.btnautobet);
        // The auto-bet icon's bitmap in its off state, used to check that the icon changes when it
        // is turned on and back when it is turned off.
        android.graphics.Bitmap off = ((BitmapDrawable) auto.getDrawable()).getBitmap();
        click(R.id.btnautobet);
        assertFalse(off.sameAs(((BitmapDrawable) auto.getDrawable()).getBitmap()));
        until(() -> !m.spinning);
        // The middle-row sevens pay 15, so 985 + 15 = 1000.
        assertEquals(1000, m.coins);
        View prompt = game.findViewById(R.id.lldialogconfirmgamble);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // No choice at the prompt for 6 s: it goes away and auto bet spins again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(m.spinning);
        assertEquals(985, m.coins);
        // Turning auto bet off restores the icon, and the spin already started is left to finish.
        click(R.id.btnautobet);
        assertTrue(off.sameAs(((BitmapDrawable) auto.getDrawable()).getBitmap()));
        until(() -> !m.spinning);
    }

    @Test
    public void scattersWithALineWinGiveFiveFreeSpinsAfterTakeWin() throws Exception {
        user(1000, 1, 0, 0);
        game = open();
        m = game.slotMachineView;
        click(R.id.btnspin);
        // Three symbol 10s lie off the middle row (top row reels 1 and 3, bottom row reel 5)
        // beside the paying sevens, and the test expects five free spins from them.
        PaylineRulesTest.stops(m, new int[] {10, 3, 10, 0, 3}, SEVENS, new int[] {2, 5, 8, 2, 10});
        until(() -> !m.spinning);
        assertEquals("5", text(R.id.tvautospin));
        click(R.id.imgTakeWin); // the first free spin
        assertEquals("4", text(R.id.tvautospin));
        // Starting the first free spin lowers the count from 5 to 4.
        assertEquals(4, m.freeSpins);
        until(() -> !m.spinning);
    }

    @Test
    public void betLimits() {
        user(20, 3, 0, 0);
        game = open();
        m = game.slotMachineView;
        // Fourteen clicks take the lines from 1 to 15.
        for (int i = 1; i < 15; i++) click(R.id.btnlines);
        assertEquals("15", text(R.id.tvlines));
        click(R.id.btncoins); // 15 x 2 would pass the 20 coins
        assertEquals(1, m.betPerLine);
        // One more click wraps the lines from 15 back to 1.
        click(R.id.btnlines);
        assertEquals("1", text(R.id.tvlines));
        // At level 3 the coin per line climbs 1 → 2 → 3 and then wraps to 1.
        click(R.id.btncoins);
        click(R.id.btncoins);
        assertEquals("$ 3", text(R.id.tvcoins)); // up to the level
        click(R.id.btncoins);
        assertEquals("$ 1", text(R.id.tvcoins));
        // Back to $2 per line; nine clicks then reach 10 lines, a bet of 20, which equals the
        // coins.
        click(R.id.btncoins);
        for (int i = 1; i < 10; i++) click(R.id.btnlines);
        assertEquals(10, m.betLines);
        click(R.id.btnlines); // 11 x 2 would pass the 20 coins
        assertEquals(1, m.betLines);
        // With gameOver set the lines click is ignored (betLines stays 1), and with a free spin
        // pending the coins click is ignored too (betPerLine stays 2), as the next assertion
        // shows.
        m.gameOver = true; // auto bet
        click(R.id.btnlines);
        m.gameOver = false;
        m.freeSpins = 1;
        click(R.id.btncoins);
        assertEquals("1 2", m.betLines + " " + m.betPerLine);
        // Called directly, so no spin follows; it keeps $2 per line and takes the most lines the
        // coins allow: 10 × 2 = 20.
        m.getBetMax();
        assertEquals("10 2", m.betLines + " " + m.betPerLine); // 3 x 15 would pass the 20 coins
    }

    @Test
    public void gambleOpensWithTheWinAsStakeAndTakeWinKeepsIt() throws Exception {
        user(1000, 1, 0, 0);
        game = open();
        m = game.slotMachineView;
        // A touch on the reels starts a spin just as the spin button does.
        m.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A middle row of 8s pays 20: 1000 - 1 + 20 = 1019, with 1 of 75 experience at level 1.
        PaylineRulesTest.stops(m, TOP, new int[] {8, 8, 8, 1, 4}, BOTTOM);
        until(() -> !m.spinning);
        assertEquals(1019, m.coins);
        assertEquals("1 / 75", text(R.id.tvexperience));
        assertEquals("WIN: $20", text(R.id.tvwincoins));
        click(R.id.imgGamble);
        assertEquals(View.GONE, game.findViewById(R.id.lldialogconfirmgamble).getVisibility());
        View panel = game.findViewById(R.id.lldialoggamble);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The colour stake shows double the win (40) and the suit stake four times it (80).
        assertEquals("WIN: $20 $40 $80", text(R.id.tvwincoinsgamble) + " " + text(R.id.tvwinningscolour) + " "
                + text(R.id.tvwinningssuit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        click(R.id.ivtakewin);
        assertEquals(View.GONE, panel.getVisibility());
        // Take Win in the gamble panel keeps the 1019 and writes it to the stored row.
        assertEquals(1019, m.coins);
        assertEquals("1019", row("u8").getCredits());
    }
}
