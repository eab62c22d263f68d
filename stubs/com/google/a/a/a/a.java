// Stand-in for the Play games base activity: its client connects in onStart (posted) and then s() is called; r() is sign-in failed.
// Nothing is sent anywhere.
package com.google.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class a extends Activity
{
  private final com.google.android.gms.games.GamesClient client = new com.google.android.gms.games.GamesClient();

  public com.google.android.gms.games.GamesClient getApiClient()
  {
    return client;
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    new Handler(Looper.getMainLooper()).post(() -> {
      client.connected = true;
      s();
    });
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    client.connected = false;
  }

  public abstract void r();

  public abstract void s();
}
