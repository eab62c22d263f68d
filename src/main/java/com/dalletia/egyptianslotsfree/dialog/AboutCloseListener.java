package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

/**
 * Listens for user clicks to close the {@link AboutDialog}.
 */
class AboutCloseListener implements View.OnClickListener { 


	final AboutDialog dialog;


	AboutCloseListener(AboutDialog dialog) {
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		// Closes the about activity and returns to the activity beneath it.
		dialog.finish();

	}


}
