/*
 * Toggles the payout table overlay on the game screen from the settings popup: it loads the payout
 * image for the current map, flips payoutToggled, then shows or hides the overlay and swaps the
 * popup icon to match before closing the popup.
 */
package com.qualetix.casinoslotworld;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qualetix.casinoslotworld.base.ThemeAssets;

class PayoutToggleClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final ImageView payoutIcon;
    final PopupWindow window;

    PayoutToggleClickListener(PlayGameActivity activity, ImageView payoutIcon, PopupWindow window) {
        this.activity = activity;
        this.payoutIcon = payoutIcon;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        activity.payoutImage.setVisibility(View.VISIBLE);
        // The asset number is the current map plus one, so map 0 loads drawable/payout1.png and
        // map 2 loads drawable/payout3.png.
        String payout = "drawable/payout" + (activity.settings.getCurrentMap() + 1) + ".png";
        Bitmap payoutBitmap = ThemeAssets.decodeSampledAsset(activity, payout, 800, 480);
        activity.payoutImage.setImageBitmap(payoutBitmap);
        activity.payoutToggled = !activity.payoutToggled;
        if (activity.payoutToggled) {
            payoutIcon.setBackgroundResource(R.drawable.settings_payout_off_icon);
            activity.payoutImage.setVisibility(View.VISIBLE);
        } else {
            payoutIcon.setBackgroundResource(R.drawable.settings_payout_icon);
            activity.payoutImage.setVisibility(View.GONE);
        }
        window.dismiss();
    }
}
