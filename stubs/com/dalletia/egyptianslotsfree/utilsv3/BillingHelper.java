// Stand-in for the in-app billing helper: no store, nothing sent. Setup succeeds, the inventory holds
// what was bought and not consumed, a purchase answers unpaid, consume succeeds. Answers are posted to
// the main thread. Only a test in this package can make purchases answer paid (the switch "paid").
package com.dalletia.egyptianslotsfree.utilsv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BillingHelper {

	static boolean paid;

	private final Inventory inventory = new Inventory();
	private boolean debugLogging;
	private boolean pending;
	private boolean disposed;

	public BillingHelper(Context context, String key) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(final SetupFinishedListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onSetupFinished(new PurchaseResult(0, "Setup successful"));
			}
		});
	}

	public void reset() {
		pending = false;
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnConsumeFinishedListener listener, String payload) {
		if (pending) throw new IllegalStateException("A purchase flow is pending");
		pending = true;
		log("Purchase flow for " + sku);
		post(new Runnable() {
			public void run() {
				pending = false;
				if (!paid) {
					listener.onConsumeFinished(new PurchaseResult(1, "Purchase not paid"), null);
					return;
				}
				Purchase purchase = new Purchase(sku);
				inventory.purchases.put(sku, purchase);
				listener.onConsumeFinished(new PurchaseResult(0, "Purchase paid"), purchase);
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void queryInventory(final InventoryFinishedListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onInventoryFinished(new PurchaseResult(0, "Inventory loaded"), inventory);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeListener listener) {
		post(new Runnable() {
			public void run() {
				inventory.purchases.remove(purchase.getSku());
				listener.onConsumed(purchase, new PurchaseResult(0, "Consumed " + purchase.getSku()));
			}
		});
	}

	public void dispose() {
		disposed = true;
		pending = false;
	}

	// Answers arrive later on the main thread, and none after dispose.
	private void post(final Runnable answer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!disposed) answer.run();
			}
		});
	}

	private void log(String message) {
		if (debugLogging) Log.d("BillingHelper", message);
	}
}
