/*
 * When billing setup on the main screen succeeds, queries the inventory and sends results to the
 * main screen's purchase observer; a failure or a null helper does nothing.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;
import com.dalletia.egyptianslotsfree.utilsv3.SetupFinishedListener;

class MainBillingListener implements SetupFinishedListener {

    final MainActivity activity;

    MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(PurchaseResult result) {
        if (result.isSuccess()) {
            if (activity.billingHelper == null) return;
            activity.billingHelper.queryInventory(activity.purchaseObserver);
        }
    }
}
