package com.dalletia.egyptianslotsfree.game;

import android.os.AsyncTask;

import com.qualetix.casinoslotworld.R;

/**
 * Shows the three star drawables about 100 ms apart, then settles on menu_xp_star.
 */
public class XpStarAnimTask extends AsyncTask {
	final SlotMachineView machine;
	int frame;
	int xpStarIcons[];

	public XpStarAnimTask(SlotMachineView slotmachineview) {
		machine = slotmachineview;
		xpStarIcons = (new int[] {
				R.drawable.menu_xp_star, R.drawable.menu_xp_star_lvl2, R.drawable.menu_xp_star_lvl3
			});
		frame = 0;
	}

	protected Void animate(Void avoid[]) {
		// Runs on the background thread. publishProgress only queues showStar on the UI thread.
		while (frame < 3) {
			publishProgress(new Void[0]);
			frame = frame + 1;
			try {
				Thread.sleep(100L);
			} catch (InterruptedException interruptedexception) { }
		}
		return null;
	}

	protected void showFinalStar(Void void1) {
		super.onPostExecute(void1);
		// Always ends on the first star, whatever frame was shown last.
		machine.levelText.setBackgroundResource(R.drawable.menu_xp_star);
	}

	protected void showStar(Void void1[]) {
		super.onProgressUpdate(void1);
		// frame reaches 3 after the last publish, and this check keeps the index inside the
		// three-element array.
		if (frame < 3)
			machine.levelText.setBackgroundResource(xpStarIcons[frame]);
	}

	@Override
	protected Object doInBackground(Object[] aobj) {
		return animate((Void[])aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showFinalStar((Void)obj);
	}

	@Override
	protected void onProgressUpdate(Object[] aobj) {
		showStar((Void[])aobj);
	}
}
