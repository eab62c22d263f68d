/*
 * Opens the map level screen with CLEAR_TOP, but only if the given dialog is still showing; a
 * dialog closed earlier cancels the move.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.content.Intent;

import com.qualetix.casinoslotworld.MapLevel;

class MapLevelLauncher implements Runnable {
	final SlotMachineView machine;
	final Dialog dialog;

	MapLevelLauncher(SlotMachineView slotmachineview, Dialog dialog) {
		machine = slotmachineview;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.isShowing()) {
			Intent intent = new Intent(machine.activity, MapLevel.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The dialog is dismissed before the new activity starts, so it is not left open over
			// the map.
			dialog.dismiss();
			machine.activity.startActivity(intent);
		}
	}
}
