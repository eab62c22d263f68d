/*
 * Runnable whose run does nothing; it only keeps a reference to the slot view.
 */
package com.dalletia.egyptianslotsfree.game;

class NoOpRunnable implements Runnable {
	final SlotMachineView machine;

	NoOpRunnable(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
	}
}
