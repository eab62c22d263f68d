/*
 * Drives the symbol animations on a background thread while blurActive stays set. About every 100
 * ms it advances four frame counters, each wrapping at its own length. It then publishes progress,
 * and the view is invalidated on the UI thread to redraw. While autoMode is set, the loop advances
 * no counters. The loop ends only when blurActive is cleared elsewhere.
 */
package com.dalletia.egyptianslotsfree.game;

import android.os.AsyncTask;

public class FrameAnimTask extends AsyncTask {
	final SlotMachineView machine;

	public FrameAnimTask(SlotMachineView slotmachineview) {
		super();
		machine = slotmachineview;
	}

	protected Void runFrameLoop(Void avoid[]) {
		while (machine.blurActive)  {
			if (!machine.autoMode) {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException interruptedexception) {
				}
				// Counters wrap at 4, 5, 5 and 8 frames; for example scatterFrame goes 2, 3, 0, 1.
				machine.scatterFrame = (machine.scatterFrame + 1) % 4;
				machine.wildFrame = (machine.wildFrame + 1) % 5;
				machine.drawStage = (machine.drawStage + 1) % 5;
				machine.youWinFrame = (machine.youWinFrame + 1) % 8;
				publishProgress(new Void[0]);
			}
		}
		return null;
	}

	protected void finishFrameLoop(Void void1) {
		super.onPostExecute(void1);
	}

	protected void drawFrame(Void avoid[]) {
		super.onProgressUpdate(avoid);
		machine.invalidate();
	}

	/**
	 * The raw AsyncTask callbacks cast their arguments and forward them to the typed methods
	 * above.
	 */
	@Override
	protected Object doInBackground(Object[] aobj) {
		return runFrameLoop((Void[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishFrameLoop((Void)obj);
	}

	@Override
	protected void onProgressUpdate(Object aobj[]) {
		drawFrame((Void[])aobj);
	}
}
