/*
 * Receives the completion of a Facebook request and acts only when the response has no error. It
 * then closes the share progress dialog. When the callback was built with rewardOnSuccess true, it
 * also shows the bonus dialog, counts the share, adds 200 coins to the activity's coin text and
 * view, and writes the new total to coinDatabase under the stored USER name.
 */
package com.qualetix.casinoslotworld;

import android.preference.PreferenceManager;

import com.dalletia.egyptianslotsfree.shop.ShopUtils;

class MainShareRewardCallback
  implements com.facebook.Request.Callback
{
  final MainActivity activity;
  final Boolean rewardOnSuccess;
  
  MainShareRewardCallback(MainActivity activity, Boolean rewardOnSuccess)
  {
    this.activity = activity;
    this.rewardOnSuccess = rewardOnSuccess;
  }
  
  @Override
  public void onCompleted(com.facebook.Response response)
  {
    // No error: the share went through
    if (response.getError() == null)
    {
      this.activity.shareProgressDialog.dismiss();
      if (this.rewardOnSuccess)
      {
        this.activity.showShareBonusDialog();
        this.activity.incrementShareCount();
        // 200 coins for sharing
        int total = 200 + Integer.parseInt(this.activity.coinsText);
        this.activity.coinsText = ("" + total);
        this.activity.coinsView.setText("$" + ShopUtils.addThousandsSeparators("" + total));
        this.activity.coinDatabase.open();
        this.activity.coinDatabase.updateCoins(PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).getString("USER", "NULL"), "" + total);
        this.activity.coinDatabase.close();
      }
    }
  }
}
