/*
 * Handles the share button by first closing its dialog. If the active Facebook session is neither
 * opened nor closed, it opens the session for read with the activity's sessionCallback. Otherwise
 * it reopens the active session and then either posts APP_NAME with a reward, showing the progress
 * dialog, or shows a daily-limit toast.
 */
package com.qualetix.casinoslotworld;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.facebook.Session;

class ShareClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  ShareClickListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    Session session = Session.getActiveSession();
    if ((!session.isOpened()) && (!session.isClosed()))
    {
      session.openForRead(new Session.OpenRequest(this.activity).setCallback(this.activity.sessionCallback));
    }
    else
    {
      Session.openActiveSession(this.activity, true, this.activity.sessionCallback);
      // The test is greater than 3, so a count of 3 still allows a post; at a count of 4 only the
      // toast appears.
      if (this.activity.getSharesToday() > 3) {
        Toast.makeText(this.activity, "You have shared more than 3 times today. Please come back on tomorrow", Toast.LENGTH_LONG).show();
      } else {
        this.activity.shareProgressDialog.show();
        this.activity.postToFacebook(Constants.APP_NAME, true);
      }
    }
  }
}
