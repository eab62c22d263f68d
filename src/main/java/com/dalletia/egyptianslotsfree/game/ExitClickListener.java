/*
 * On a click, closes the dialog and then finishes the activity behind the slot view's context.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final SlotMachineView machine;
	final Dialog dialog;

	ExitClickListener(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		((Activity)machine.context).finish();
	}
}
