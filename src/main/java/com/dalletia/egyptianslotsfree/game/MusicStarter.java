/*
 * When run, starts the slot view's takeWinAnimation; it can be posted to run later.
 */
package com.dalletia.egyptianslotsfree.game;

class MusicStarter implements Runnable {
	final SlotMachineView machine;

	MusicStarter(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		machine.takeWinAnimation.start();
	}
}
