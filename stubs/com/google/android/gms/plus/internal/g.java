// Stand-in for the Google+ client (Google+ sign-in): one signed-in-or-out device account in memory, nothing is sent anywhere.
// The person's id comes from the system property "plus.person.id". Every callback is posted to the main thread.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g
{
  static boolean signedIn;

  private final com.google.android.gms.common.d callbacks;
  private final com.google.android.gms.common.e failedListener;
  final j settings;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean connected;
  private boolean connecting;

  public g(Context context, com.google.android.gms.common.d callbacks, com.google.android.gms.common.e failedListener, j settings)
  {
    this.callbacks = callbacks;
    this.failedListener = failedListener;
    this.settings = settings;
  }

  public void a()
  {
    if (connected || connecting)
      return;
    connecting = true;
    handler.post(() -> {
      if (!connecting)
        return;
      connecting = false;
      if (signedIn) {
        connected = true;
        callbacks.a(null);
      } else {
        failedListener.a(new com.google.android.gms.common.ConnectionResult(() -> {
          signedIn = true;
          a();
        }));
      }
    });
  }

  public void b()
  {
    connected = false;
    connecting = false;
  }

  public boolean c()
  {
    return connected;
  }

  public boolean i()
  {
    return connecting;
  }

  public void o()
  {
    signedIn = false;
  }

  public com.google.android.gms.plus.a.b.a n()
  {
    if (!connected)
      return null;
    final String id = System.getProperty("plus.person.id", "100000000000000000001");
    return () -> id;
  }
}
