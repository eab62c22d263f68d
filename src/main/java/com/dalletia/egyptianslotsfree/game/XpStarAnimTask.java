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
		// Runs on the background thread. publishProgress only queues showStar on the UI thread, so
		// it hands on the frame to show.
		while (frame < 3) {
			publishProgress(new Integer[] { frame });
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

	protected void showStar(Integer shown[]) {
		super.onProgressUpdate(shown);
		// Each frame from 0 to 2 is shown once, in order.
		machine.levelText.setBackgroundResource(xpStarIcons[shown[0]]);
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
		showStar((Integer[])aobj);
	}
}
