/*
 * Posted to start the next spin without a tap. It does so only while winDialogShown is false,
 * which taps on spin or gamble set to true. It spends a free spin first, or else spins at
 * betPerLine when gameOver is set and no spin is running. In every case it hides the gamble
 * confirm layout and the banner ad.
 */
package com.dalletia.egyptianslotsfree.game;

import android.view.View;
import android.widget.TextView;

class SpinTickRunnable implements Runnable {
	final SlotMachineView machine;

	SpinTickRunnable(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		if (!machine.winDialogShown){
			if (machine.freeSpins > 0){
				machine.winText.setText("WIN $ 0");
				machine.freeSpins = machine.freeSpins - 1;
				TextView textview = machine.freeSpinsText;
				StringBuilder stringbuilder = new StringBuilder();
				String s = stringbuilder.append(machine.freeSpins).toString();
				textview.setText(s);
				machine.spin(0);
				machine.spinning = true;
			}else if (machine.gameOver && !machine.spinning){
				machine.winText.setText("WIN $ 0");
				machine.spin(machine.betPerLine);
				machine.spinning = true;
			}
		}
		// Done even when no spin started, matching the spin button's behaviour.
		machine.confirmGambleLayout.setVisibility(View.GONE);
		machine.gameActivity.hideBannerAd();
		return;
	}
}
