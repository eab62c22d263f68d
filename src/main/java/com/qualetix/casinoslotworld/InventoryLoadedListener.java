/*
 * Handles the result of an inventory query. When billingHelper is still set and the query did not
 * fail, it looks up an owned purchase of the SKU_PREFIX + "5" product. If one exists and
 * handlePurchase accepts it, it starts an asynchronous consume of that purchase, with the
 * activity's inventoryListener as the consume callback.
 */
package com.qualetix.casinoslotworld;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.utilsv3.Inventory;
import com.dalletia.egyptianslotsfree.utilsv3.InventoryFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.dalletia.egyptianslotsfree.utilsv3.PurchaseResult;

class InventoryLoadedListener
  implements InventoryFinishedListener
{
  final MainActivity activity;
  
  InventoryLoadedListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onInventoryFinished(PurchaseResult result, Inventory inventory)
  {
    if ((this.activity.billingHelper != null) && (!result.isFailure()))
    {
      Purchase purchase = inventory.getPurchase(Constants.SKU_PREFIX + "5");
      // Consume a pending purchase of this product
      if ((purchase != null) && (this.activity.handlePurchase(purchase))) {
        this.activity.billingHelper.consumeAsync(inventory.getPurchase(Constants.SKU_PREFIX + "5"), this.activity.inventoryListener);
      }
    }
  }
}
