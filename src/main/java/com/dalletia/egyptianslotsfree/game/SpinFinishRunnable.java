/*
 * Runs when a spin's result has been handled. It clears the win banner flag and plays the lose
 * sound if sound is enabled. It then shows the win dialog, or for a scatter-only win schedules
 * ResetWinRunnable. It clears spinning last, so another spin can start.
 */
package com.dalletia.egyptianslotsfree.game;

import android.os.Handler;
import android.preference.PreferenceManager;

import com.dalletia.egyptianslotsfree.shop.Constants;

class SpinFinishRunnable implements Runnable {
	final SlotMachineView machine;

	SpinFinishRunnable(SlotMachineView slotmachineview) {
		machine = slotmachineview;
	}

	@Override
	public void run() {
		machine.showingWinBanner = false;
		boolean flag = PreferenceManager.getDefaultSharedPreferences(machine.context).getBoolean(Constants.SOUND_ENABLED, true);
		if (flag)
			machine.loseSound.start();
		try {
			// The dialog shows when there is no scatter win, or a scatter win plus at least one
			// other group; with a scatter and a line win, winGroups holds 2 entries and the dialog
			// shows.
			if (!machine.hasScatterWin || machine.hasScatterWin && machine.winGroups.size() > 1)
				machine.showWinDialog();
			else
				// A scatter win alone starts its free spins after 1 s, as a spin without a win does.
				new Handler().postDelayed(new ResetWinRunnable(machine), 1000);
			machine.postInvalidate();
		} catch (Exception exception) {
		}
		// Runs even when showing the dialog throws, because that exception is caught above.
		machine.spinning = false;
		return;
	}
}
