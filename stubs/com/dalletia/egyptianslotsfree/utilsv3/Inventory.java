// Stand-in for the in-app billing inventory: the purchases owned and not consumed, by sku.
package com.dalletia.egyptianslotsfree.utilsv3;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
