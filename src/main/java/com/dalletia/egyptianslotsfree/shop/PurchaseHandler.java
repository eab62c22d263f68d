/*
 * Handler that, on any message, checks the in-app state flag and either adds the selected
 * package's price-array entry to the adapter's credits and saves them for the user as a string, or
 * shows a failure toast.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalletia.egyptianslotsfree.inapp.state.InAppState;

class PurchaseHandler extends Handler {
	final ShopAdapter adapter;
	 
    PurchaseHandler(ShopAdapter adapter){
        super();
        this.adapter=adapter;
    }
 
    @Override
    public void handleMessage(Message msg) {
    	if(InAppState.isPurchaseSuccessful()){
    		adapter.credits += adapter.prices[adapter.selectedIndex];
    		adapter.database.updateCoins(adapter.userKey, "" + adapter.credits);
    		Toast.makeText(adapter.activity.getBaseContext(), "Successful", Toast.LENGTH_LONG).show();
    	}
    	else{
    		Toast.makeText(adapter.activity.getBaseContext(), "Faild purchase", Toast.LENGTH_LONG).show();
    	}
    }
}
