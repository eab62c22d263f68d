/*
 * Signs the user out from the main screen's popup: resets USER, closes the popup, closes the
 * Facebook session clearing its token, then opens the login screen with a signout extra and
 * finishes.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;

import com.facebook.Session;

class SignOutClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    SignOutClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // "NULL" is the value SplashNavigationTask reads as logged out on the next launch.
        PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext())
                .edit()
                .putString("USER", "NULL")
                .commit();
        window.dismiss();
        Session.getActiveSession().closeAndClearTokenInformation();
        Intent i = new Intent(activity, SelectLoginActivity.class);
        i.putExtra("g+", "signout");
        activity.startActivity(i);
        activity.finish();
    }
}
