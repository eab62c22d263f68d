/*
 * Continues the shop's billing startup: after a successful setup it queries the inventory and
 * passes the shop's purchase listener to receive it; on failure it shows the error.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;
import com.dalletia.egyptianslotsfree.utilsv3.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener {

    final ShopActivity activity;

    BillingSetupListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (!result.isSuccess()) {
            activity.showMessage("Problem setting up in-app billing: " + result);
            return;
        }
        // Checked after the success test, so a null helper skips the query without any message.
        if (activity.billing == null) return;
        activity.billing.queryInventory(activity.purchaseListener);
    }
}
