/*
 * On a click, closes the dialog and then calls the hosting activity's shareOnFacebook.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
	final SlotMachineView machine;
	final Dialog dialog;

	DismissListener(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		machine.activity.shareOnFacebook();
	}
}
