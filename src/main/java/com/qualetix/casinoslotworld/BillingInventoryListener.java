/*
 * Receives the result of the shop's in-app billing inventory query and shows a message only when
 * the query failed; the inventory itself is not read here.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;
import com.dalletia.egyptianslotsfree.utilsv3.Inventory;
import com.dalletia.egyptianslotsfree.utilsv3.InventoryFinishedListener;

class BillingInventoryListener implements InventoryFinishedListener {

    final ShopActivity activity;

    BillingInventoryListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryFinished(PurchaseResult result, Inventory inventory) {
        // A null billing helper makes it return early, so no message is shown then.
        if (activity.billing == null) {
            return;
        }
        if (result.isFailure()) {
            activity.showMessage("Failed to query inventory: " + result);
        }
    }
}
