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
  
  InventoryLoadedListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onInventoryFinished(PurchaseResult paramPurchaseResult, Inventory paramInventory)
  {
    // Does nothing if the billing helper is gone or the inventory query failed.
    if ((this.activity.billingHelper != null) && (!paramPurchaseResult.isFailure()))
    {
      Purchase localPurchase = paramInventory.getPurchase(Constants.SKU_PREFIX + "5");
      // Consume a pending purchase of this product
      if ((localPurchase != null) && (this.activity.handlePurchase(localPurchase))) {
        this.activity.billingHelper.consumeAsync(paramInventory.getPurchase(Constants.SKU_PREFIX + "5"), this.activity.inventoryListener);
      }
    }
  }
}
