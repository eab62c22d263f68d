/*
 * Dismisses the dialog given at construction whenever the attached view is clicked, touching no
 * other activity state.
 */
package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final Dialog dialog;

    DialogDismissListener(PlayGameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
