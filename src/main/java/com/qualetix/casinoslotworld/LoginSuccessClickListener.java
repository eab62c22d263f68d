/*
 * A click stores the Facebook session's access token under USER, then moves from the login screen
 * to the level map and finishes the login screen.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.facebook.Session;

class LoginSuccessClickListener implements View.OnClickListener {

    final SelectLoginActivity activity;
    final Session session;

    LoginSuccessClickListener(SelectLoginActivity activity, Session session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        // SplashNavigationTask treats any USER value other than "NULL" as logged in, so this skips
        // login on the next launch.
        PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit()
                .putString("USER", session.getAccessToken()).commit();
        Intent i = new Intent(activity.getBaseContext(), MapLevel.class);
        activity.startActivity(i);
        activity.finish();
    }
}
