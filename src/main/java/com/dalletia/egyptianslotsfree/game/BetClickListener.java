/*
 * Handles the tap that begins a gamble on the last win. It ends any running gamble round first,
 * ignoring failures. It then sets winDialogShown, which stops SpinTickRunnable from starting a
 * spin. Next it plays the click sound if sound is enabled, hides the confirm layout and opens the
 * gamble with the win as the stake.
 */
package com.dalletia.egyptianslotsfree.game;

import android.preference.PreferenceManager;
import android.view.View;

import com.dalletia.egyptianslotsfree.dialog.GambleDialog;
import com.dalletia.egyptianslotsfree.shop.Constants;

class BetClickListener implements View.OnClickListener {
	final SlotMachineView machine;

	BetClickListener(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void onClick(View view) {
		try {
			GambleDialog.endRound(machine.gameActivity);
		} catch (Exception exception) {
		}
		machine.winDialogShown = true;
		boolean flag = PreferenceManager.getDefaultSharedPreferences(machine.context).getBoolean(Constants.SOUND_ENABLED, true);
		if (flag) {
			try {
				machine.clickSound.start();
			} catch (Exception exception2) {
			}
		}
		machine.confirmGambleLayout.setVisibility(View.GONE);
		// The stake is the win times the per-line bet: a winTotal of 5 with betPerLine 2 gambles
		// 10.
		machine.gambleDialog.startGamble(machine.winTotal * machine.betPerLine);
	}
}
