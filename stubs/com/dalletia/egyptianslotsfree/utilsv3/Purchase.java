// Stand-in for an in-app billing purchase of one sku.
package com.dalletia.egyptianslotsfree.utilsv3;

public class Purchase {

	private final String sku;
	private boolean consumed;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void consume() {
		consumed = true;
	}

	@Override
	public String toString() {
		return "Purchase " + sku + (consumed ? " (consumed)" : "");
	}
}
