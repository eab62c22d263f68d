/*
 * Robolectric tests for ShopActivity as the menu opens it: the pack rows, buying through the
 * billing helper while unpaid and while paid, leaving the shop, and the subscription banner.
 * openShop signs in with 100 coins, taps the menu's shop button, waits for the started intent,
 * builds the shop from it and lays out the list. click taps a view in a row and runs three frames,
 * because the purchase and then its consume answer in turn on the main looper. unpaid() sets the
 * static paid switch back after each test.
 */
package com.qualetix.casinoslotworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dalletia.egyptianslotsfree.utilsv3.Billing;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ShopJobsTest extends AppTest {

    /**
     * The controller is kept so the test can later drive the shop through pause, stop and destroy.
     */
    ActivityController<ShopActivity> shop;
    ListView list;

    @After
    public void unpaid() {
        Billing.paid(false);
    }

    /** The user opens the shop from the menu; a frame lays the list out. */
    void openShop() throws Exception {
        // The user starts with 100 coins.
        signIn("u", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnopenshop).performClick();
        // Waits with Start.waitForNextActivity, since the menu may start the shop only after
        // frames and background work.
        android.content.Intent next = Start.waitForNextActivity(main);
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        shop = Robolectric.buildActivity(ShopActivity.class, next).setup();
        frames();
        list = shop.get().findViewById(R.id.lvitems);
    }

    static int coins() {
        return Integer.parseInt(row("u").getCredits());
    }

    void click(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        for (int i = 0; i < 3; i++) frames(); // the purchase, then its consume, answer later
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void shopBuysPackThroughBillingAndLeaves() throws Exception {
        openShop();
        // The private background field is read by reflection and must be set.
        assertNotNull(field(shop.get(), "background"));
        View pack = list.getChildAt(1);
        // Row 1 shows its price, then credits 70,000 and bonus 60,000, which add up to the 130,000
        // total.
        assertEquals("$49.99 $70,000 $60,000 $130,000", text(pack, R.id.tvprice) + " " + text(pack, R.id.tvcredits)
                + " " + text(pack, R.id.tvbonus) + " " + text(pack, R.id.tvtotal));
        // Six rows in all; the last one (index 5) hides its price.
        assertEquals(6, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.tvprice).getVisibility());
        int before = coins();

        // Unpaid, the purchase logs a request for the sku ending in coins1, adds no coins and
        // shows an error dialog.
        click(1, R.id.btnbuy);
        assertTrue(ShadowLog.getLogsForTag("BillingHelper").get(0).msg.endsWith("coins1"));
        assertEquals(before, coins());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Error: "));

        Billing.paid(true);
        // Paid, the same row adds its total: before + 130000, followed by a Successful toast.
        click(1, R.id.btnbuy);
        assertEquals(before + 130000, coins());
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());

        shop.get().findViewById(R.id.btnback).performClick();
        assertTrue(shop.get().isFinishing());
        // The adapter's store is read before destroy so that afterwards its inner database can be
        // checked as closed and the shop's billing as null.
        Object store = field(list.getAdapter(), "database");
        shop.pause().stop().destroy();
        assertFalse(((SQLiteDatabase) field(store, "database")).isOpen());
        assertNull(shop.get().billing);
    }

    @Test
    public void onlyTheSubscriptionBannerBuysAndItGrantsItsCoins() throws Exception {
        openShop();
        Billing.paid(true);
        int before = coins();
        // Tapping the info area of row 0 buys nothing.
        click(0, R.id.item_layout_info);
        assertEquals(before, coins());
        // Row 5's info area buys the sku ending in coins5 and adds 3000 coins.
        click(5, R.id.item_layout_info);
        assertTrue(ShadowLog.getLogsForTag("BillingHelper").get(0).msg.endsWith("coins5"));
        assertEquals(before + 3000, coins());
    }

    /**
     * getDeclaredField looks only at the owner's own class, not its superclasses, and
     * setAccessible lets the test read private fields.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
