/*
 * Robolectric tests for the map screen (MapLevel) as a signed-in user reaches it through the
 * splash. They cover the casino buttons and their lock icons, the coin label, the bouncing marker,
 * the sound toggle, the path animation after an unlock, the once-a-day bonus and choosing a
 * casino. Each test signs a user in, writes MapPreferences, then calls map(), which runs
 * SplashActivity until it finishes and follows its next started activity. The preferences and the
 * user row are read by the activity when it is built and again by the assertions, so they must be
 * written before map() is called.
 */
package com.qualetix.casinoslotworld;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.dialog.BonusDialog;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4-6 of issue 6: the map, the daily bonus and choosing a casino. */
public class MapJobsTest extends AppTest {

    /**
     * Returns the preferences bound to the application, the same store MapLevel reads when it
     * builds its buttons and paths.
     */
    static MapPreferences prefs() {
        return MapPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the app at the splash, which closes and opens the next screen. */
    static <T extends Activity> T fromSplash(Class<T> next) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // Any activity starts left over from earlier screens were drained just above, so the next
        // started activity comes from this splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash closes after a delay, so this polls up to 50 times with a real 20 ms sleep
        // and a frame each time, about one second in all, before the assertion below fails.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            frames();
        }
        assertTrue(splash.isFinishing());
        // Hands the finished splash to follow, which returns the activity of class next that the
        // splash opened.
        return follow(splash, next);
    }

    /** The map as a signed-in user reaches it. */
    static MapLevel map() throws Exception {
        return fromSplash(MapLevel.class);
    }

    @Test
    public void mapShowsCasinosCoinsMarkerAndSound() throws Exception {
        signIn("u", 12345);
        prefs().setCurrentMapUnlocked(2);
        prefs().setNewCasinoUnlock(false);
        MapLevel map = map();
        for (int i = 0; i < 10; i++) {
            // With setCurrentMapUnlocked(2), indices 0 to 2 (casinos 1 to 3) have click listeners
            // and indices 3 to 9 have none.
            assertEquals(i <= 2, map.levelButtons[i].hasOnClickListeners());
            // Compares pixels with the asset image: index i uses file i+1.png, taken from the
            // unlock folder for i <= 2 and from the lock folder otherwise.
            assertTrue(((BitmapDrawable) map.levelButtons[i].getDrawable()).getBitmap().sameAs(ThemeAssets.decodeAsset(
                    map, (i <= 2 ? "icons/unlock/" : "icons/lock/") + (i + 1) + ".png")));
        }
        // the coins, the sound button, ten casinos, the marker and the paths into casinos 1 and 2
        assertEquals(15, map.rootLayout.getChildCount());
        // 12345 coins show with a dollar sign and a thousands separator.
        assertEquals("$12,345", map.coinsText.getText().toString());
        // The marker swaps animations every 500 ms: after the first 500 ms it moves down, after
        // the next 500 ms it moves up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(map.moveDownAnim, map.hereSign.getAnimation());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(map.moveUpAnim, map.hereSign.getAnimation());

        // musicPlayer is private, so it is read by reflection.
        java.lang.reflect.Field field = MapLevel.class.getDeclaredField("musicPlayer");
        field.setAccessible(true);
        MediaPlayer music = (MediaPlayer) field.get(map);
        ImageView sound = map.findViewById(R.id.map_soundIv);
        // Sound starts on, so the first click turns it off and the second turns it back on. Each
        // round checks the SOUND preference, whose default is the opposite of the expected value
        // so a missing key fails, then the icon resource and whether the player is playing.
        for (boolean on : new boolean[] {false, true}) {
            sound.performClick();
            assertEquals(on, PreferenceManager.getDefaultSharedPreferences(map).getBoolean("SOUND", !on));
            assertEquals(on ? R.drawable.map_level_sounds_normal : R.drawable.map_level_sounds_mute,
                    shadowOf(sound.getDrawable()).getCreatedFromResId());
            assertEquals(on, music.isPlaying());
        }
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(map.isFinishing());
    }

    @Test
    public void onlyTheNewestPathAnimatesRightAfterAnUnlock() throws Exception {
        // The credits do not matter here; only the number of animated paths is checked.
        signIn("u", 0);
        prefs().setCurrentMapUnlocked(2);
        prefs().setNewCasinoUnlock(true);
        MapLevel map = map();
        int animated = 0;
        for (int i = 0; i < map.rootLayout.getChildCount(); i++)
            if (map.rootLayout.getChildAt(i).getBackground() instanceof AnimationDrawable) animated++;
        // With two paths drawn after a new unlock, only one path view has an AnimationDrawable
        // background.
        assertEquals(1, animated);
        // The flag is cleared once the animation has been shown, so the next map draws every path
        // still.
        assertFalse(prefs().isNewCasinoUnlock());
    }

    @Test
    public void eachResumeShowsTheMapOnceAsUnlockedNow() throws Exception {
        signIn("u", 0);
        prefs().setCurrentMapUnlocked(1);
        prefs().setNewCasinoUnlock(false);
        MapLevel map = map();
        // Unlocked 1 gives one path: coins, sound, ten casinos, the marker and one path make 14
        // views.
        assertEquals(14, map.rootLayout.getChildCount());
        prefs().setCurrentMapUnlocked(2);
        map.onPause(); // the day's bonus shows
        map.onResume(); // and is closed
        // After the resume the map is rebuilt from the preferences: a second path (15 views),
        // casino 3 becomes clickable, and the marker sits at the top of its button.
        assertEquals(15, map.rootLayout.getChildCount());
        assertTrue(map.levelButtons[2].hasOnClickListeners());
        assertEquals(map.levelButtons[2].getId(),
                ((RelativeLayout.LayoutParams) map.hereSign.getLayoutParams()).getRule(RelativeLayout.ALIGN_TOP));
    }

    @Test
    public void firstMapOfTheDayGivesBonus() throws Exception {
        // signIn leaves an old day with day count 1, so this visit is day 2 and adds 2000 coins:
        // 100 + 2000 = 2100, with today + "-2" stored as the total.
        signIn("u", 100);
        MapLevel map = map();
        assertEquals("2100", row("u").getCredits());
        assertEquals(today() + "-2", row("u").getTotal());
        BonusDialog bonus = follow(map, BonusDialog.class);
        // The dialog receives the day number (2) as bonuscoins and shows that day's coin
        // animation.
        assertEquals(2, bonus.getIntent().getIntExtra("bonuscoins", 0));
        AnimationDrawable coins = (AnimationDrawable) bonus.findViewById(R.id.btnBonusDay).getBackground();
        assertEquals(R.drawable.bonus_coins_day_2, shadowOf(coins).getCreatedFromResId());
        // The animation starts only after a frame has run.
        frames();
        assertTrue(coins.isRunning());
        // A tap anywhere on the dialog layout closes it.
        bonus.findViewById(R.id.lay_bonus_dialog).performClick();
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void bonusComesOnceADayAndStopsAtDayFive() throws Exception {
        signIn("u", 0);
        // The first visit takes the day's reward (0 + 2000). The second visit on the same day
        // starts no bonus and adds nothing.
        map();
        assertNull(shadowOf(map()).getNextStartedActivity());
        assertEquals("2000", row("u").getCredits());
        UserStore store = new UserStore(RuntimeEnvironment.getApplication()).open();
        // An old date with day count 4 makes the next visit day 5, which stores the day but gives
        // no dialog and no coins.
        store.updateLastLogin("u", "2012-01-01-4");
        store.close();
        assertNull(shadowOf(map()).getNextStartedActivity());
        assertEquals("2000", row("u").getCredits());
        assertEquals(today() + "-5", row("u").getTotal());
    }

    @Test
    public void tappingAnUnlockedCasinoOpensItsMenu() throws Exception {
        signIn("u", 5000);
        // The current map starts at 0 with three casinos unlocked.
        prefs().setCurrentMap(0);
        prefs().setCurrentMapUnlocked(3);
        MapLevel map = map();
        shadowOf(map).getNextStartedActivity(); // the day's bonus
        // Tapping the third casino (index 2) opens the menu with that casino's theme directory.
        map.levelButtons[2].performClick();
        follow(map, MainActivity.class);
        assertEquals("drawable/circus_circus/", ThemeAssets.themeDirectory);
        assertEquals(2, prefs().getCurrentMap());
        // Choosing a casino changes the current map but leaves the unlocked count as it was.
        assertEquals(3, prefs().getCurrentMapUnlocked());
        assertTrue(map.isFinishing());
    }
}
