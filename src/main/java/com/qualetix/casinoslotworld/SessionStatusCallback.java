package com.qualetix.casinoslotworld;

import android.app.AlertDialog;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback
  implements Session.StatusCallback
{
  final MainActivity activity;
  
  SessionStatusCallback(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void call(Session paramSession, SessionState paramSessionState, Exception paramException)
  {
    // Only failures are handled here. The message is shown and a fresh session is opened; other
    // state changes are ignored.
    if (paramException != null)
    {
      new AlertDialog.Builder(this.activity).setTitle("").setMessage(paramException.getMessage()).setPositiveButton("OK", null).show();
      this.activity.facebookSession = this.activity.openFacebookSession();
    }
  }
}
