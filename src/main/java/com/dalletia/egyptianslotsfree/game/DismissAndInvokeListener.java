/*
 * On a click, closes the dialog first and then asks the slot view to show its next map banner.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.view.View;

class DismissAndInvokeListener implements View.OnClickListener {
	final SlotMachineView machine;
	final Dialog dialog;

	DismissAndInvokeListener(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		machine.showNextMapBanner();
	}
}
