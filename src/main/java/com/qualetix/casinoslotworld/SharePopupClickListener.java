/*
 * Posts the game screen's highest win to Facebook from the popup when the session is opened or
 * closed, otherwise requests publish permission; the popup closes either way.
 */
package com.qualetix.casinoslotworld;

import android.view.View;
import android.widget.PopupWindow;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.facebook.Session;

class SharePopupClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final PopupWindow window;

    SharePopupClickListener(PlayGameActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        Session session = Session.getActiveSession();

        if (!session.isOpened() && !session.isClosed()) {
            activity.requestPublishPermission();
        } else {
            Session.openActiveSession(activity, true, activity.sessionCallback);
            activity.progressDialog.show();
            activity.postToFeed("I have Won $" + activity.slotMachineView.highestWin
                    + ", playing " + Constants.APP_NAME + " On Android, Can you win More?", false);
        }
        window.dismiss();
    }
}
