// Stand-in for the in-app billing inventory-query listener.
package com.dalletia.egyptianslotsfree.utilsv3;

public interface InventoryFinishedListener {
	void onInventoryFinished(PurchaseResult result, Inventory inventory);
}
