package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

/**
 * Listens for user clicks to close the {@link HelpDialog}.
 */
class HelpCloseListener implements View.OnClickListener { 


	final HelpDialog dialog;


	HelpCloseListener(HelpDialog dialog) {
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		// Closes the help activity and returns to the activity beneath it.
		dialog.finish();

	}


}
