/*
 * Handles the share option in the main screen's popup: it either asks for publish permission or
 * opens the session and posts the app name, subject to a daily share limit; the popup closes on
 * every path.
 */
package com.qualetix.casinoslotworld;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.facebook.Session;

class MainShareClickListener implements View.OnClickListener {

    final MainActivity activity;
    final LinearLayout layout;
    final PopupWindow window;

    MainShareClickListener(MainActivity activity, LinearLayout layout,
                           PopupWindow window) {
        this.activity = activity;
        this.layout = layout;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        Session session = Session.getActiveSession();
        // A session that is neither opened nor closed goes to the permission request instead of
        // posting.
        if (!session.isOpened() && !session.isClosed()) {
            activity.ask4PublishPermission();
        } else {
            Session.openActiveSession(activity, true, activity.sessionCallback);
            // A post is allowed while getSharesToday() is 3 or less; at 4 the toast appears and
            // the share row is hidden.
            if (activity.getSharesToday() > 3) {
                Toast.makeText(activity, "You have shared more than 3 times today. " +
                        "Please come back on tomorrow", Toast.LENGTH_LONG).show();
                layout.setVisibility(View.GONE);
            } else {
                activity.shareProgressDialog.show();
                activity.postToFacebook(Constants.APP_NAME, true);
            }
        }
        window.dismiss();
    }
}
