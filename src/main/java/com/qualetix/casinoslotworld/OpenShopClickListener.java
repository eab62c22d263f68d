/*
 * Closes the popup and opens the shop screen with request code 1, so the game screen receives the
 * shop's result in onActivityResult when it returns.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class OpenShopClickListener implements View.OnClickListener {
    final PlayGameActivity activity;
    final PopupWindow window;

    OpenShopClickListener(PlayGameActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        Intent i = new Intent(activity, ShopActivity.class);
        activity.startActivityForResult(i, 1);
    }
}
