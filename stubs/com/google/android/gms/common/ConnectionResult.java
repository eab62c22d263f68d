// Stand-in for Google Play services' connection result (Google+ sign-in): a failed connect whose resolution signs the stand-in account in.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult
{
  private final Runnable resolution;

  public ConnectionResult(Runnable resolution)
  {
    this.resolution = resolution;
  }

  public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException
  {
    this.resolution.run();
  }
}
