/*
 * Receives the result of the purchase flow that the click listeners start. On success it hands the
 * purchase to the billing helper for consumption, whose outcome goes to the adapter's purchase
 * listener; otherwise it shows the error through the adapter.
 */
package com.dalletia.egyptianslotsfree.shop;

import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;

class ConsumeFinishedListener implements OnConsumeFinishedListener {
	 final ShopAdapter adapter;
	
	 ConsumeFinishedListener( ShopAdapter adapter){
            this.adapter = adapter;
    }
	 @Override
        public void onConsumeFinished(PurchaseResult purchase, Purchase data) {
            if (purchase.isSuccess()) {
                adapter.billing.consumeAsync(data,adapter.purchaseListener);
            }
            else {
                adapter.logError("Error while consuming: " + purchase);
            }
        }

}
