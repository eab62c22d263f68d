// Stand-in for the in-app purchase state: no purchase is ever successful here.
package com.dalletia.egyptianslotsfree.inapp.state;

public class InAppState {

	public static boolean isPurchaseSuccessful() {
		return false;
	}
}
