/*
 * Forwards a click on the login button to the login screen's Facebook login method.
 */
package com.qualetix.casinoslotworld;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

    final SelectLoginActivity activity;

    LoginButtonClickListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginWithFacebook();
    }
}
