package com.dalletia.egyptianslotsfree.game;

class ResetWinRunnable implements Runnable {
	final SlotMachineView machine;

	ResetWinRunnable(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		// Auto bet may have been switched off meanwhile, e.g. by running out of coins; a free spin
		// won by scatters still plays.
		if (!machine.gameOver && !machine.hasScatterWin)
			return;
		machine.spinning = false;
		machine.winText.setText("WIN $ 0");
		// Starts a spin at the current betPerLine.
		machine.spin(machine.betPerLine);
		machine.spinning = true;
	}
}
