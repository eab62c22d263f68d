/*
 * Hides the payout overlay when clicked and flips payoutToggled, turning the true set by
 * PayoutToggleClickListener's showing click back to false.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class ToggleImageClickListener implements View.OnClickListener {

    final PlayGameActivity activity;

    ToggleImageClickListener(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        activity.payoutImage.setVisibility(View.GONE);
        activity.payoutToggled = !activity.payoutToggled;
    }

}
