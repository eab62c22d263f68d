/*
 * Click listener for the login screen whose handler does nothing, so clicks on its view have no
 * effect.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final SelectLoginActivity activity;

    NoOpClickListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
