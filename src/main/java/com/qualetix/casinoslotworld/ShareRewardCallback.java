package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.shop.ShopUtils;

class ShareRewardCallback implements com.facebook.Request.Callback {

    final PlayGameActivity activity;
    final Boolean awardCoins;

    ShareRewardCallback(PlayGameActivity activity, Boolean awardCoins) {
        this.activity = activity;
        this.awardCoins = awardCoins;
    }

    @Override
    public void onCompleted(com.facebook.Response response) {
        // Everything here, including dismissing the progress dialog, runs only when the response
        // has no error.
        if (response.getError() == null) {
            activity.progressDialog.dismiss();

            if (awardCoins) {
                activity.showBonusForShareDialog();
                activity.incrementSharesToday();
                // Coins back from none lift the lock that onResume sets at 0 coins.
                if (activity.slotMachineView.coins <= 0)
                    activity.slotMachineView.spinning = false;
                // A rewarded share adds 200 coins, e.g. 1000 becomes 1200, which is then shown and
                // saved under userName.
                activity.slotMachineView.coins += 200;
                activity.yourCoinsText.setText("$" + ShopUtils.addThousandsSeparators("" + activity.slotMachineView.coins));
                activity.databaseHelper.open();
                activity.databaseHelper.updateCoins(activity.userName, "" + activity.slotMachineView.coins);
                activity.databaseHelper.close();
            }
        }
    }
}
