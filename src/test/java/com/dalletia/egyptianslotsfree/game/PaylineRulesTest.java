/*
 * Tests pay-line and scatter rules by writing symbol rows straight into SlotMachineView's grid and
 * calling evaluateSpin. The checks use Constants.payouts in line-bet units, where 9 is the wild
 * and 10 the scatter. A scatter test then lets the awarded free spin run.
 */
package com.dalletia.egyptianslotsfree.game;

import static org.junit.Assert.*;

import android.widget.TextView;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.qualetix.casinoslotworld.AppTest;
import com.qualetix.casinoslotworld.GameJobsTest;
import com.qualetix.casinoslotworld.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Pay lines and scatters, evaluated on the view's own grid as the stopped reels are. */
public class PaylineRulesTest extends AppTest {
    /**
     * These rows hold no 9 or 10, so with one line only the middle row decides a win.
     */
    static final int[] TOP = {0, 3, 6, 0, 3}, BOTTOM = {2, 5, 8, 2, 5};
    SlotMachineView m;

    /** Sets where a running spin's reels will stop. */
    public static void stops(SlotMachineView m, int[]... rows) {
        // resultGrid sets where a spin that is still running will stop. win() writes reelGrid
        // instead, as if the reels had already stopped.
        copy(rows, m.resultGrid);
    }

    static void copy(int[][] rows, int[][] grid) {
        for (int r = 0; r < 3; r++) System.arraycopy(rows[r], 0, grid[r], 0, 5);
    }

    @Before
    public void openGame() {
        GameJobsTest.user(1000, 1, 0, 0);
        m = GameJobsTest.machine(GameJobsTest.open());
    }

    @After
    public void stopWinAnimation() {
        m.blurActive = false;
    }

    /** The win, in line units, of the first n pay lines over these rows. */
    int win(int lines, int[]... rows) {
        // Only the first n of the 15 lines are paid.
        m.payLines = Arrays.copyOf(Constants.PAY_LINES_15, lines);
        copy(rows, m.reelGrid);
        m.evaluateSpin();
        return m.winTotal;
    }

    int line(int... middle) {
        return win(1, TOP, middle, BOTTOM);
    }

    @Test
    public void runsOfThreeToFiveAlikeFromAnyReelWithWildsStandingInAndScattersBreaking() {
        assertEquals(5, line(1, 1, 1, 3, 4));
        // The three 7s sit on reels 3 to 5 and pay payouts[7][1]=15, so a run need not start on
        // the first reel.
        assertEquals(15, line(0, 4, 7, 7, 7));
        assertEquals(50, line(8, 8, 8, 8, 3));
        assertEquals(0, line(1, 1, 2, 2, 3));
        // The wild stands in for a 5, so 5,9,5 is three 5s and pays payouts[5][1]=10.
        assertEquals(10, line(5, 9, 5, 2, 3));
        // A six followed by four wilds pays as five sixes, payouts[6][3]=75, not as four wilds.
        assertEquals(75, line(6, 9, 9, 9, 9));
        // A scatter in the middle splits the 1s into two runs of two, and neither pays.
        assertEquals(0, line(1, 1, 10, 1, 1));
        assertEquals(0, line(10, 9, 9, 1, 2));
    }

    @Test
    public void aRunPaidOnOneLineIsNotPaidAgainOnAnother() {
        // Lines 2 and 9 share the cells of reels 2 to 4 in the top row.
        assertEquals(5, win(15, new int[] {0, 3, 3, 3, 1}, new int[] {2, 4, 5, 6, 7}, new int[] {8, 0, 1, 2, 4}));
    }

    @Test
    public void threeScattersAnywhereGiveFiveFreeSpinsThatPlayByThemselves() throws Exception {
        int[] middle = {0, 1, 2, 3, 4};
        win(1, new int[] {10, 5, 6, 7, 8}, middle, new int[] {5, 6, 7, 8, 10});
        // Two scatters give no free spins.
        assertEquals(0, m.freeSpins);
        win(1, new int[] {10, 5, 6, 7, 8}, new int[] {0, 1, 10, 3, 4}, new int[] {5, 6, 7, 8, 10});
        assertEquals(5, m.freeSpins);
        int coins = m.coins;
        GameJobsTest.until(() -> m.spinning);
        assertEquals("4", ((TextView) m.activity.findViewById(R.id.tvautospin)).getText().toString());
        // The free spin plays by itself, the counter shows 4 left, and the coins stay unchanged.
        assertEquals(coins, m.coins);
        GameJobsTest.until(() -> !m.spinning);
    }
}
