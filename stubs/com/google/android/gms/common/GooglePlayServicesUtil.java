// Stand-in for Google Play services' availability check: the services are always available here.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil
{
  public static int isGooglePlayServicesAvailable(Context context)
  {
    return 0;
  }

  public static boolean isUserRecoverableError(int errorCode)
  {
    return errorCode != 0;
  }

  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
  {
    return new AlertDialog.Builder(activity).setMessage("Google Play services unavailable (" + errorCode + ")").create();
  }
}
