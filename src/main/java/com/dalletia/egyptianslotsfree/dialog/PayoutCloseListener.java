/*
 * Click listener attached to PayoutDialog's close image; a tap finishes that activity.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.view.View;

class PayoutCloseListener implements View.OnClickListener { 


	final PayoutDialog payoutDialog;


	PayoutCloseListener(PayoutDialog payoutDialog) {
		this.payoutDialog = payoutDialog;

	}

	@Override
	public void onClick(View v) {

		payoutDialog.finish();

	}


}
