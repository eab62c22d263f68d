/*
 * Handles a click in a popup menu by opening the about screen as a new activity and then
 * dismissing the popup it came from.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.dialog.AboutDialog;

class AboutClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    AboutClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutDialog.class));
        window.dismiss();

    }
}
