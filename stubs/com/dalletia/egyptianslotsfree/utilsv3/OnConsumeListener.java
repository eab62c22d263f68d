// Stand-in for the in-app billing consume-finished listener.
package com.dalletia.egyptianslotsfree.utilsv3;

public interface OnConsumeListener {
	void onConsumed(Purchase purchase, PurchaseResult result);
}
