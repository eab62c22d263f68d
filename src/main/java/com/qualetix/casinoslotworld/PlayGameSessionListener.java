/*
 * Facebook session callback for the game screen whose call method is empty, so session status
 * changes passed to it do nothing.
 */
package com.qualetix.casinoslotworld;

import com.facebook.Session;
import com.facebook.SessionState;

class PlayGameSessionListener implements Session.StatusCallback {

    final PlayGameActivity activity;

    PlayGameSessionListener(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception e) {

    }
}
