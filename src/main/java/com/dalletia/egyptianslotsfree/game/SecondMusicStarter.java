/*
 * When run, starts the slot view's gambleAnimation; it can be posted to run later.
 */
package com.dalletia.egyptianslotsfree.game;

class SecondMusicStarter implements Runnable {
	final SlotMachineView machine;

	SecondMusicStarter(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		machine.gambleAnimation.start();
	}
}
