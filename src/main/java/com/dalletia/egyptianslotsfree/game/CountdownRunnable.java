/*
 * Plays one free spin when run: it clears the win text, lowers the free-spin count by one and
 * shows the new count, then spins with a bet of 0.
 */
package com.dalletia.egyptianslotsfree.game;

import android.widget.TextView;

class CountdownRunnable implements Runnable {
	final SlotMachineView machine;

	CountdownRunnable(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		machine.winText.setText("WIN $ 0");
		machine.freeSpins = machine.freeSpins - 1;
		TextView textview = machine.freeSpinsText;
		StringBuilder stringbuilder = new StringBuilder();
		String s = stringbuilder.append(machine.freeSpins).toString();
		textview.setText(s);
		machine.spin(0);
		// spinning is set only after spin() returns, so other handlers see the spin as running
		// from then on.
		machine.spinning = true;
	}
}
