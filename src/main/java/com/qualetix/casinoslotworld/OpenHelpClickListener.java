/*
 * Opens the help screen as a new activity from the game screen after closing the popup window.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.dialog.HelpDialog;

class OpenHelpClickListener implements View.OnClickListener {
    final PlayGameActivity activity;
    final PopupWindow window;

    OpenHelpClickListener(PlayGameActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the launch here, the reverse of the about listener's
        // order.
        window.dismiss();
        activity.startActivity(new Intent(activity, HelpDialog.class));
    }
}
