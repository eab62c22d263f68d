// Stand-in for the in-app billing purchase-finished listener (purchase is null when the purchase failed).
package com.dalletia.egyptianslotsfree.utilsv3;

public interface OnConsumeFinishedListener {
	void onConsumeFinished(PurchaseResult result, Purchase purchase);
}
