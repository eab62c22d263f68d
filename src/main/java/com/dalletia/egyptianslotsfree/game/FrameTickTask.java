/*
 * Timer task that, while a win is shown, moves winIndex to the next win group. It goes back to 0
 * after the last one, so with 3 groups it shows 0, 1, 2, 0.
 */
package com.dalletia.egyptianslotsfree.game;

import java.util.TimerTask;

class FrameTickTask extends TimerTask {
	final SlotMachineView machine;

	FrameTickTask(SlotMachineView slotmachineview) {
		super();
		machine = slotmachineview;
	}

	@Override
	public void run() {
		if (machine.winTotal > 0) {
			machine.winIndex++;
			if (machine.winIndex == machine.winGroups.size())
				machine.winIndex = 0;
		}
	}
}
