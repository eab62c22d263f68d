/*
 * On a click, closes the dialog and then opens the shop screen from the slot view's context.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.qualetix.casinoslotworld.ShopActivity;

class ShopOpenListener implements View.OnClickListener {
	final SlotMachineView machine;
	final Dialog dialog;

	ShopOpenListener(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(machine.context, ShopActivity.class);
		machine.context.startActivity(intent);
	}
}
