/*
 * On a click, only closes the dialog it was given; the slot view is left alone.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SlotMachineView machine;
	final Dialog dialog;

	DismissClickListener(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
