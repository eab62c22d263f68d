/*
 * Checks the start of the app: the splash screen's back key and the Facebook and Google+ sign-ins
 * from SelectLoginActivity. For each sign-in it verifies the user id saved in the default
 * preferences and the user row written to the store. Before each test the signed-in state is
 * reset. After it, the system properties that laterUsersStartWithNoCoins uses to choose new ids
 * are cleared. The helpers user and login read the saved id and build the login screen.
 */
package com.qualetix.casinoslotworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.facebook.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-3 of issue 6: the splash and the Facebook and Google+ logins. */
public class LoginJobsTest extends AppTest {

    @Before
    public void signedOut() {
        // The stand-ins keep the signed-in state in statics, which outlive a test.
        Session.setActiveSession(null);
        new com.google.android.gms.plus.h(RuntimeEnvironment.getApplication(), null, null).a().b();
    }

    @After
    public void clearIds() {
        // Cleared so that the other tests sign in with the default ids they assert.
        System.clearProperty("facebook.user.id");
        System.clearProperty("plus.person.id");
    }

    static String user() {
        // Gives "NULL" when no user is saved, which the sign-out test expects.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("USER", "NULL");
    }

    static SelectLoginActivity login() {
        SelectLoginActivity login = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
        // Runs the queued frames so the sign-in buttons are ready before a test clicks them.
        frames();
        return login;
    }

    @Test
    public void splashWithoutUserOpensLogin() throws Exception {
        // With a user saved the splash opens the map: MapJobsTest.map() goes that way.
        MapJobsTest.fromSplash(SelectLoginActivity.class);
    }

    @Test
    public void backOnSplashPlaysExitSoundAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back plays the exit sound; once the frames have run, the sound has ended and the splash
        // is finishing.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.exitSound.isPlaying());
        frames();
        assertFalse(splash.exitSound.isPlaying());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void facebookLoginSavesNewUserAndOpensMap() throws Exception {
        SelectLoginActivity login = login();
        login.findViewById(R.id.btnloginface).performClick();
        frames();
        // The new Facebook user's id is saved, and a row with 4000 credits and bonus 1 is written.
        assertEquals("100000000000001", user());
        com.dalletia.egyptianslotsfree.shop.UserData row = row(user());
        assertEquals("4000", row.getCredits());
        assertEquals("2012-01-01", row.getTotal());
        assertEquals("1", row.getBonus());
        assertTrue(login.isFinishing());
        follow(login, MapLevel.class);
    }

    @Test
    public void googlePlusLoginSavesPersonAndOpensMap() throws Exception {
        SelectLoginActivity login = login();
        View button = login.findViewById(R.id.gsign_in_button);
        // No dialog is showing and the Google+ button is visible before the tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        frames();
        assertEquals("100000000000000000001", user());
        assertEquals("4000", row(user()).getCredits());
        assertTrue(login.isFinishing());
        follow(login, MapLevel.class);
    }

    @Test
    public void googlePlusPlayerSignsOutAndComesBackAfterANewStart() throws Exception {
        SelectLoginActivity login = login();
        login.findViewById(R.id.gsign_in_button).performClick();
        frames();
        String id = user();
        MainActivity menu = MenuJobsTest.menu(null);
        // Signing out through the menu popup; the coins are noted so the comeback can be checked
        // against them.
        MenuJobsTest.click(MenuJobsTest.popupRow(menu, R.id.llsignout));
        String coins = row(id).getCredits();
        login = follow(menu, SelectLoginActivity.class);
        frames();
        // The saved id is cleared and the login screen stays open.
        assertEquals("NULL", user());
        assertEquals(View.VISIBLE, login.findViewById(R.id.gsign_in_button).getVisibility());
        assertFalse(login.isFinishing());
        login = MapJobsTest.fromSplash(SelectLoginActivity.class); // a new start of the app
        login.findViewById(R.id.gsign_in_button).performClick();
        frames();
        // Signing in again gives the same id and coins, and the store holds one user row, not a
        // second one.
        assertEquals(id, user());
        assertEquals(coins, row(id).getCredits());
        UserStore store = new UserStore(RuntimeEnvironment.getApplication()).open();
        assertEquals(1, store.queryAllUsers().getCount());
        store.close();
        follow(login, MapLevel.class);
    }

    @Test
    public void laterUsersStartWithNoCoins() {
        // With a user already stored, the new ids f2 and g2 from the properties are each given 0
        // coins.
        signIn("first", 1);
        System.setProperty("facebook.user.id", "f2");
        System.setProperty("plus.person.id", "g2");
        login().findViewById(R.id.btnloginface).performClick();
        frames();
        login().findViewById(R.id.gsign_in_button).performClick();
        frames();
        assertEquals("0", row("f2").getCredits());
        assertEquals("0", row("g2").getCredits());
    }

    @Test
    public void knownFacebookIdGoesToMapOnTheNextTap() throws Exception {
        signIn("100000000000001", 5);
        SelectLoginActivity login = login();
        View button = login.findViewById(R.id.btnloginface);
        button.performClick();
        frames();
        // On a known Facebook id the first tap starts nothing; the second tap opens the map.
        assertNull(shadowOf(login).getNextStartedActivity());
        button.performClick();
        follow(login, MapLevel.class);
    }
}
