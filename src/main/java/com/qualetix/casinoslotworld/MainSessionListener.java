/*
 * Facebook session callback for the main screen whose call method is empty, so status changes
 * reported to it have no effect.
 */
package com.qualetix.casinoslotworld;

import com.facebook.Session;
import com.facebook.SessionState;

class MainSessionListener implements Session.StatusCallback {

    final MainActivity activity;

    MainSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception e) {

    }
}
