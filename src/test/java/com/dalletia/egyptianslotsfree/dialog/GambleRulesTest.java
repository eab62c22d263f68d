/*
 * Tests GambleDialog on the game's own gamble panel. Each test starts from a signed-in game whose
 * coins are expected at 1000. The test fixes the hidden card by setting winningColourIndex or
 * winningSuitIndex directly, then clicks a choice. It checks the stake, the coins, the card
 * history kept in the "COLOUR" and "SUIT" preferences, and when the panel hides. The main looper
 * is idled so that timed steps run.
 */
package com.dalletia.egyptianslotsfree.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalletia.egyptianslotsfree.game.SlotMachineView;
import com.qualetix.casinoslotworld.AppTest;
import com.qualetix.casinoslotworld.GameJobsTest;
import com.qualetix.casinoslotworld.GameSideJobsTest;
import com.qualetix.casinoslotworld.PlayGameActivity;
import com.qualetix.casinoslotworld.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;

/** Gamble outcomes on the game's own panel: colour right x2, suit right x4, wrong takes the stake. */
public class GambleRulesTest extends AppTest {
    /**
     * The order matters to guess: indices 0–1 are the two colours, 2–5 the four suits, matching
     * colour index c and suit index c-2.
     */
    static final int[] CHOICES = {R.id.ivred, R.id.ivblack, R.id.ivro, R.id.ivco, R.id.ivbich, R.id.ivtep};
    PlayGameActivity game;
    SlotMachineView m;
    GambleDialog g;

    @Before
    public void openPanel() {
        GameJobsTest.user(1000, 1, 0, 0);
        game = GameJobsTest.open();
        m = GameJobsTest.machine(game);
        g = new GambleDialog(game, game.findViewById(R.id.lldialoggamble));
    }

    /** Starts a gamble of 10 whose hidden card is the one of choice c (0..5) or, when not right, the next of its kind. */
    void guess(int c, boolean right) {
        g.startGamble(10);
        // A wrong guess takes the next card of the same kind and wraps. For example, c=3 right
        // sets suit 1 and wrong sets suit 2; c=5 wrong gives k=4, so suit 0; c=1 wrong gives k=2,
        // so colour 0.
        int k = (c < 2 ? c : c - 2) + (right ? 0 : 1);
        if (c < 2) g.winningColourIndex = k % 2;
        else g.winningSuitIndex = k % 4;
        game.findViewById(CHOICES[c]).performClick();
    }

    @Test
    public void everyChoicePaysWhenRightAndTakesTheStakeWhenWrong() {
        for (int c = 0; c < 6; c++) {
            guess(c, true);
            // A right colour doubles the stake of 10 to 20, and a right suit quadruples it to 40.
            // Coins stay at 1000 while the win is still held.
            assertEquals(c < 2 ? 20 : 40, g.bet);
            assertEquals(1000, m.coins);
            guess(c, false);
            assertEquals(10, g.bet);
            // A loss keeps the stake at 10 and takes those 10 from the coins.
            assertEquals(990, m.coins);
            // The coins are reset so every choice starts from 1000.
            m.coins = 1000;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds after the last loss, the panel has hidden itself.
        assertEquals(View.GONE, g.panel.getVisibility());
    }

    @Test
    public void winsGrowTheStakeUntilTakenAndTheLastFiveCardsShowAsHistory() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
        // The history is seeded with five earlier colour cards.
        prefs.edit().putString("COLOUR", "1-1-1-1-1-").commit();
        guess(0, true);
        // After a right red guess the stake is 20, and the colour label shows $40, the amount the
        // next right colour would pay.
        assertEquals("$40", ((TextView) game.findViewById(R.id.tvwinningscolour)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        g.winningColourIndex = 1;
        game.findViewById(R.id.ivblack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        g.winningSuitIndex = 2;
        game.findViewById(R.id.ivbich).performClick();
        assertEquals(160, g.bet);
        game.findViewById(R.id.ivtakewin).performClick();
        // Red, then black, then a suit give 10→20→40→160. Taking the win adds 160 minus the
        // original 10 stake, since the stake already counted in the coins, so 1000+150=1150.
        assertEquals(1150, m.coins);
        assertEquals(View.GONE, g.panel.getVisibility());
        // New cards are put in front: black (1), then red (0), then the five seeded cards.
        assertEquals("1-0-1-1-1-1-1-", prefs.getString("COLOUR", ""));
        assertEquals("2-", prefs.getString("SUIT", ""));
        g.startGamble(10);
        assertEquals(5, ((LinearLayout) game.findViewById(R.id.llcolour)).getChildCount());
        // Seven colour cards are stored, but only five are shown.
        assertEquals(1, ((LinearLayout) game.findViewById(R.id.llsuit)).getChildCount());
    }

    @Test
    public void takeWinAfterALostGambleStartsNoSecondFreeSpin() throws Exception {
        m.freeSpins = 3;
        guess(0, false); // the loss plays the next free spin
        assertEquals(2, m.freeSpins);
        game.findViewById(R.id.ivtakewin).performClick(); // the panel is still up
        assertEquals(2, m.freeSpins);
        m.freeSpins = 0;
        GameSideJobsTest.stopOnLoss(game);
    }
}
