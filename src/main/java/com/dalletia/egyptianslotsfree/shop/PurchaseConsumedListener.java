/*
 * Last step of the purchase chain: once the billing helper reports the consumption, success adds
 * the selected package's credits through the adapter and failure shows an error alert; both
 * outcomes are logged.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.util.Log;

import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeListener;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;

class PurchaseConsumedListener implements OnConsumeListener {
	final ShopAdapter adapter;
	PurchaseConsumedListener(ShopAdapter adapter){
		this.adapter=adapter;
	}
	public void onConsumed(Purchase purchase, PurchaseResult result) {
		Log.d("TrivialDrive", "Consumption finished. Purchase: " + purchase + ", result: " + result);
		if (result.isSuccess()) {
			adapter.grantCredits();
		} else {
			adapter.logError("Error while consuming: " + result);
		}
		
		Log.d("TrivialDrive", "End consumption flow.");
	}
}
