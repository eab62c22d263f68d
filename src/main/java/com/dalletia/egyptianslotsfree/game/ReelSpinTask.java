/*
 * Animates one spin on a background thread over steps 0 to 70. Each step sleeps, then copies a
 * reel's final symbols from resultGrid into reelGrid when that reel stops. It passes the number of
 * stopped reels to dropColumns and publishes progress, and the view is redrawn on the UI thread.
 * When the loop ends, onPostExecute stops the spin sound and calls evaluateSpin on the UI thread.
 * The result therefore comes only after all five columns hold their final symbols.
 */
package com.dalletia.egyptianslotsfree.game;

import android.os.AsyncTask;

public class ReelSpinTask extends AsyncTask {
	final SlotMachineView machine;
	/**
	 * Current animation step, counted from 0; the loop runs while it is at most 70.
	 */
	private int step;
	/**
	 * Sleep per step in milliseconds; it starts at 150 and shrinks as the reels speed up.
	 */
	private int delay;
	/**
	 * Number of reels already stopped, from 0 to 5, passed to dropColumns on each step.
	 */
	private int reelIndex;

	public ReelSpinTask(SlotMachineView slotmachineview) {
		super();
		machine = slotmachineview;
		step = 0;
		delay = 150;
		reelIndex = 0;
	}

	protected Void runReelAnimation(Void avoid[]) {
		// the reels stop one by one at steps 30, 40, 50, 60 and 70; no step is taken while paused
		while (step <= 70) {
			if (!machine.autoMode) {
				machine.reelTopOffset = 0;
				// The step is cut by 5 ms before each sleep while it is above 50: 145, 140, and so
				// on, reaching 50 on the 20th step and staying there.
				if (delay > 50)
					delay = delay - 5;
				try {
					Thread.sleep(delay);
				} catch (InterruptedException interruptedexception) {
				}
				// The largest step is checked first, but only one branch can match; each matching
				// step fixes one column, left to right, for all three rows.
				if (step == 70) {
					reelIndex = 5;
					machine.reelGrid[0][4] = machine.resultGrid[0][4];
					machine.reelGrid[1][4] = machine.resultGrid[1][4];
					machine.reelGrid[2][4] = machine.resultGrid[2][4];
				} else if (step == 60) {
					reelIndex = 4;
					machine.reelGrid[0][3] = machine.resultGrid[0][3];
					machine.reelGrid[1][3] = machine.resultGrid[1][3];
					machine.reelGrid[2][3] = machine.resultGrid[2][3];
				} else if (step == 50) {
					reelIndex = 3;
					machine.reelGrid[0][2] = machine.resultGrid[0][2];
					machine.reelGrid[1][2] = machine.resultGrid[1][2];
					machine.reelGrid[2][2] = machine.resultGrid[2][2];
				} else if (step == 40) {
					reelIndex = 2;
					machine.reelGrid[0][1] = machine.resultGrid[0][1];
					machine.reelGrid[1][1] = machine.resultGrid[1][1];
					machine.reelGrid[2][1] = machine.resultGrid[2][1];
				} else if (step == 30) {
					reelIndex = 1;
					machine.reelGrid[0][0] = machine.resultGrid[0][0];
					machine.reelGrid[1][0] = machine.resultGrid[1][0];
					machine.reelGrid[2][0] = machine.resultGrid[2][0];
				}
				// Called on every step. It gets 0 until step 30, then 1 to 5 as each reel stops.
				machine.dropColumns(reelIndex);
				step = step + 1;
				publishProgress(new Void[0]);
			}
		}
		return null;
	}

	protected void finishReelAnimation(Void void1) {
		super.onPostExecute(void1);
		// The step counter is reset after the run completes.
		step = 0;
		try {
			// The sound is stopped before the result is evaluated; any failure from the player is
			// ignored.
			machine.spinSound.stop();
		} catch (Exception exception) {
		}
		machine.evaluateSpin();
	}

	protected void updateReels(Void avoid[]) {
		super.onProgressUpdate(avoid);
		machine.invalidate();
	}

	@Override
	protected Object doInBackground(Object[] aobj) {
		return runReelAnimation((Void[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishReelAnimation((Void)obj);
	}

	@Override
	protected void onProgressUpdate(Object aobj[]) {
		updateReels((Void[])aobj);
	}
}
