/*
 * Closes the popup window and then asks the game screen to show its interstitial ad; the click
 * does nothing besides these two calls.
 */
package com.qualetix.casinoslotworld;

import android.view.View;
import android.widget.PopupWindow;

class ResetClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final PopupWindow window;

    ResetClickListener(PlayGameActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        activity.showInterstitialAd();
    }
}
