/*
 * Facebook session callback for the game screen that, when a status change reports an exception,
 * shows its message in an OK alert and opens a replacement session.
 */
package com.qualetix.casinoslotworld;

import android.app.AlertDialog;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionErrorListener implements Session.StatusCallback {
    final PlayGameActivity activity;

    SessionErrorListener(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception e) {
        if (e != null) {
            // Nothing happens while the activity is finishing, so no alert is shown on a screen
            // being torn down.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle("")
                        .setMessage(e.getMessage())
                        .setPositiveButton("OK", null).show();
                activity.facebookSession = activity.openFacebookSession();
            }
        }
    }
}
