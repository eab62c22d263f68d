/*
 * Handles a tap on the spin button. It sets winDialogShown, which keeps SpinTickRunnable from
 * starting spins, and plays the click sound if enabled. It then starts at most one spin: a free
 * spin if any remain, otherwise a paid spin at betPerLine when gameOver is set. On every tap,
 * whether or not a spin started, it hides the gamble confirm layout and the banner ad.
 */
package com.dalletia.egyptianslotsfree.game;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dalletia.egyptianslotsfree.shop.Constants;

class SpinClickListener implements View.OnClickListener {
	final SlotMachineView machine;

	SpinClickListener(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void onClick(View view) {
		// Set before any other step, so a pending SpinTickRunnable does no spin once the player
		// has tapped.
		machine.winDialogShown = true;
		boolean flag = PreferenceManager.getDefaultSharedPreferences(machine.context).getBoolean(Constants.SOUND_ENABLED, true);
		if (flag) {
			try {
				machine.clickSound.start();
			} catch (Exception exception) {
			}
		}
		// Free spins take priority and run with a bet of 0; a tap during a running spin starts none.
		if (machine.freeSpins > 0 && !machine.spinning){
			// This branch also runs when gameOver is set; free spins are spent first, with a bet
			// of 0.
			machine.winText.setText("WIN $ 0");
			machine.freeSpins = machine.freeSpins - 1;
			TextView textview = machine.freeSpinsText;
			StringBuilder stringbuilder = new StringBuilder();
			String s = stringbuilder.append(machine.freeSpins).toString();
			textview.setText(s);
			machine.spin(0);
			machine.spinning = true;
		}else if (machine.gameOver){
			// A tap during a running paid spin starts nothing.
			if (!machine.spinning){
				machine.winText.setText("WIN $ 0");
				machine.spin(machine.betPerLine);
				machine.spinning = true;
			}
		} else if (machine.levelUnlockPending && machine.level == 2){
		}
		// Hidden on every tap, so the gamble offer for the previous win is dropped once the player
		// spins again.
		machine.confirmGambleLayout.setVisibility(View.GONE);
		machine.gameActivity.hideBannerAd();
	}
}
