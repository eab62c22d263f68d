/*
 * Shares the player's win from the main screen's popup: with an opened or closed Facebook session
 * it opens the active session, shows progress and posts a brag message; otherwise it requests
 * publish permission.
 */
package com.qualetix.casinoslotworld;

import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.facebook.Session;

class MainWinShareClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    MainWinShareClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }


    @Override
    public void onClick(View v) {

        Session session = Session.getActiveSession();

        if (!session.isOpened() && !session.isClosed()) {
            activity.ask4PublishPermission();
        } else {
            Session.openActiveSession(activity, true, activity.sessionCallback);
            activity.shareProgressDialog.show();
            activity.postToFacebook("I have Won $" + activity.currentUser.getStatus()
                    + ", playing " + Constants.APP_NAME + " On Android, Can you win More?", false);
        }
        window.dismiss();
    }
}
