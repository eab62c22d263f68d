/*
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final Dialog dialog;

    CloseDialogClickListener(PlayGameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
