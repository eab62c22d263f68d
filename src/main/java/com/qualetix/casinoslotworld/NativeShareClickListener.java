/*
 * Click handler for a popup's share option. It closes the popup, then sends a plain-text intent
 * holding the app name and a store link built from the running package name.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.shop.Constants;

class NativeShareClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final PopupWindow window;

    NativeShareClickListener(PlayGameActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        // The same name and store link as the Facebook post, offered to any app that shares text.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, Constants.APP_NAME
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the system show its app picker, even when the user has picked a
        // default app for sharing text.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
