package com.qualetix.casinoslotworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.format.Time;
import org.robolectric.RuntimeEnvironment;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.shop.UserData;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part for every test: media info for MediaPlayer, the 800x480 landscape screen, real graphics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The map bobs its marker for ever: frames run only when a test moves the clock, as on a device
        // they run only as time passes.
        ShadowChoreographer.setPaused(true);
    }

    /** Saves a user through the app's own store and makes it the signed-in one. */
    static void signIn(String id, int coins) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        UserStore store = new UserStore(context).open();
        store.insertUser(id, "", "" + coins, "0", "2012-01-01", "1", "0");
        store.close();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("USER", id).commit();
    }

    /** Lets 100 ms pass: frames run, and with them the messages that a pending layout pass holds back. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The day as the app stores it: Time's year, month from 0 and day, not zero-padded. */
    static String today() {
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        return now.year + "-" + now.month + "-" + now.monthDay;
    }

    /** The user's row in the app's "slots" database. */
    static UserData row(String id) {
        UserStore store = new UserStore(RuntimeEnvironment.getApplication()).open();
        Cursor users = store.queryAllUsers();
        UserData row = store.findUser(id, users);
        users.close();
        store.close();
        return row;
    }

    /** The activity the app started from this one, built with that intent and set up as a device would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = Start.waitForNextActivity(from);
        if (next == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
