/*
 * Consume callback whose handler checks the result but does nothing for either outcome, so a
 * consume reported through it changes no app state.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeListener;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;

class NoOpPurchaseListener
  implements OnConsumeListener
{
  final MainActivity activity;
  
  NoOpPurchaseListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onConsumed(Purchase purchase, PurchaseResult result)
  {
    if (result.isSuccess()) {}
  }
}
