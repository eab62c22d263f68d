/*
 * Facebook session callback that, only when a status change carries an exception, replaces the
 * login screen's session with a newly opened one; error-free changes do nothing.
 */
package com.qualetix.casinoslotworld;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginSessionListener implements Session.StatusCallback {

    final SelectLoginActivity activity;

    LoginSessionListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (exception != null) {
            activity.session = activity.openFacebookSession();
        }
    }
}
