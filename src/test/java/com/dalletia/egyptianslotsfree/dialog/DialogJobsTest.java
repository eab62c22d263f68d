/*
 * Drives the menu's settings popup and the help, about and payout screens it opens. openFromMenu
 * signs a user in, builds MainActivity, clicks the settings icon and then a popup row, and checks
 * which activity the click started. The started activity is then built from that same intent. The
 * payout test also checks the background bitmap and the slide-in animation, and a separate test
 * checks how the payout asset is downsampled.
 */
package com.dalletia.egyptianslotsfree.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.qualetix.casinoslotworld.AppTest;
import com.qualetix.casinoslotworld.MainActivity;
import com.qualetix.casinoslotworld.R;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DialogJobsTest extends AppTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** The signed-in user opens a row of the menu's settings popup. */
    <T extends Activity> T openFromMenu(int row, Class<T> screen) {
        // The user is stored and set as "USER" before MainActivity is built, so the menu opens as
        // a signed-in player.
        UserStore store = new UserStore(app).open();
        store.insertUser("u", "", "9", "0", "2012-01-01", "1", "0");
        store.close();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER", "u").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Window focus is given by hand, because Robolectric does not deliver it on setup.
        main.onWindowFocusChanged(true);
        main.findViewById(R.id.ivsetting).performClick();
        // The row is looked up in the most recently shown popup's content view, which the settings
        // click has just opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The next screen is built from the intent MainActivity sent, so any extras it carries
        // reach the dialog.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void showsPageAndBackCloses(Activity screen, String text) {
        WebView page = screen.findViewById(R.id.webview);
        // The page is checked through the HTML last passed to loadDataWithBaseURL, not through a
        // rendered view.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(text));
        screen.findViewById(R.id.ivback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpShowsItsPage() {
        showsPageAndBackCloses(openFromMenu(R.id.llhelp, HelpDialog.class), "<h3>How to play</h3>");
    }

    @Test
    public void aboutShowsItsPage() {
        showsPageAndBackCloses(openFromMenu(R.id.llabout, AboutDialog.class), "<h3>About</h3>");
    }

    @Test
    public void payoutShowsCasinoTableSlidingUpAndCloses() throws Exception {
        // With current map 2, the test expects the third table, drawable/payout3.png.
        MapPreferences.getInstance(app).setCurrentMap(2);
        PayoutDialog payout = Robolectric.buildActivity(PayoutDialog.class, new Intent(app, PayoutDialog.class))
                .setup().get();
        View root = payout.findViewById(R.id.root);
        Bitmap table = BitmapFactory.decodeStream(app.getAssets().open("drawable/payout3.png"));
        // sameAs compares size and pixels, so a different table asset fails even if it has the
        // same dimensions.
        assertTrue(table.sameAs(((BitmapDrawable) root.getBackground()).getBitmap()));
        Animation slide = root.getAnimation();
        // The view and the parent are both given the 800x480 test screen size, which relative
        // animation values are resolved against.
        slide.initialize(800, 480, 800, 480);
        Transformation start = new Transformation();
        slide.getTransformation(0, start);
        float[] m = new float[9];
        start.getMatrix().getValues(m);
        // At time 0 the Y translation is 480, one full parent height, so the table starts
        // off-screen below and slides up.
        assertEquals(480, m[Matrix.MTRANS_Y], 0.5);
        payout.findViewById(R.id.ivclose).performClick();
        assertTrue(payout.isFinishing());
    }

    @Test
    public void payoutTableDecodesHalvedWhileTheRequestStillFits() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The 800-wide table can't be halved for a 401-wide request, since 400 < 401, so it stays
        // 800. A 400x200 request allows one halving, which gives 400.
        assertEquals(800, ThemeAssets.decodeSampledAsset(activity, "drawable/payout3.png", 401, 240).getWidth());
        assertEquals(400, ThemeAssets.decodeSampledAsset(activity, "drawable/payout3.png", 400, 200).getWidth());
    }
}
