// Stand-in for the in-app billing setup listener.
package com.dalletia.egyptianslotsfree.utilsv3;

public interface SetupFinishedListener {
	void onSetupFinished(PurchaseResult result);
}
