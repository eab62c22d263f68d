/*
 * Starts an in-app purchase when a row's buy button is tapped: it records the row as the adapter's
 * selected index, then launches the billing flow for the SKU prefix plus the position, with the
 * adapter's consume listener as callback.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
	 final ShopAdapter adapter;
	 final int position;
	
	 
     BuyClickListener(ShopAdapter adapter, int position){
         this.adapter = adapter;
         this.position = position;
        
     }
 
     public void onClick(View v) {
         if (adapter.billing != null) {
     		adapter.billing.reset();
     	}
         adapter.selectedIndex = position;
         if(position == 5){
			adapter.billing.launchPurchaseFlow(adapter.activity, Constants.SKU_PREFIX + 5, 10001,adapter.consumeListener, "");
		}else{
			adapter.billing.launchPurchaseFlow(adapter.activity, Constants.SKU_PREFIX + position, 10001,adapter.consumeListener, "");
		}
     }
}
