/*
 * Hands every Facebook session status change to the login screen's handler, ignoring the state and
 * error passed in.
 */
package com.qualetix.casinoslotworld;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginSessionCallback implements Session.StatusCallback {

    final SelectLoginActivity activity;

    LoginSessionCallback(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception e) {
        activity.handleFacebookSession();
    }
}
