/*
 * Awards bonus coins only when every check passes: billingHelper is set, the consume succeeded,
 * handlePurchase accepts the purchase and the SKU is SKU_PREFIX + "5". It then starts another
 * consume of the same purchase with inventoryListener. If any check fails, both steps are skipped.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;

class PurchaseListener
  implements OnConsumeFinishedListener
{
  final MainActivity activity;
  
  PurchaseListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onConsumeFinished(PurchaseResult result, Purchase purchase)
  {
    if ((this.activity.billingHelper != null) && (!result.isFailure()) && (this.activity.handlePurchase(purchase)) && (result.isSuccess()) && (purchase.getSku().equals(Constants.SKU_PREFIX + "5")))
    {
      this.activity.awardBonusCoins();
      this.activity.billingHelper.consumeAsync(purchase, this.activity.inventoryListener);
    }
  }
}
