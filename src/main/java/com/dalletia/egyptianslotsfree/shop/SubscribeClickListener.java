/*
 * Handles taps on a whole shop row: only row 5, and only when a billing helper exists, starts the
 * purchase flow for the SKU prefix plus 5; launch exceptions are printed instead of propagated.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
	final ShopAdapter adapter;
	final int position;
	 
	
	 
	    SubscribeClickListener(ShopAdapter adapter, int position){
	        this.adapter = adapter;
	        this.position = position;
	       
	    }
	 
	    public void onClick(View v) {
	    	if(position == 5 && adapter.billing != null){
				adapter.billing.reset();
				adapter.selectedIndex = position;
					try {
						adapter.billing.launchPurchaseFlow(adapter.activity, Constants.SKU_PREFIX + 5, 10001,adapter.consumeListener, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	    }
}
