/*
 * Facebook session callback that reacts only to errors. It shows the exception message in an
 * untitled, OK-only dialog and replaces the activity's facebookSession with whatever
 * openFacebookSession returns.
 */
package com.qualetix.casinoslotworld;

import android.app.AlertDialog;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback
  implements Session.StatusCallback
{
  final MainActivity activity;
  
  SessionStatusCallback(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(Session session, SessionState state, Exception exception)
  {
    if (exception != null)
    {
      new AlertDialog.Builder(this.activity).setTitle("").setMessage(exception.getMessage()).setPositiveButton("OK", null).show();
      this.activity.facebookSession = this.activity.openFacebookSession();
    }
  }
}
