/*
 * Starts Google sign-in from the login screen: it checks that Google Play services are usable,
 * then either connects or runs the stored connection result's resolution.
 */
package com.qualetix.casinoslotworld;

import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

class GoogleSignInClickListener implements View.OnClickListener {

    final SelectLoginActivity activity;

    GoogleSignInClickListener(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 0 means Google Play services are available
        int available = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (available != 0) {
            // Any nonzero status shows the activity's dialog with id 1 and stops.
            activity.showDialog(1);
            return;
        }
        try {
            // With no stored result it starts connecting and asks the user to retry; otherwise it
            // uses request code 1.
            if (activity.connectionResult == null) {
                activity.connectGooglePlus();
                Toast.makeText(activity, "cant sign in.. try again !", Toast.LENGTH_LONG).show();
            } else
                activity.connectionResult.startResolutionForResult(activity, 1);
        } catch (IntentSender.SendIntentException e) {
            activity.plusClient.c();
        }
    }
}
