// Stand-in for the ad SDK's interstitial ad: loading succeeds at once in memory (listener told, posted); showing shows nothing and clears loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd
{
  private String adUnitId;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context)
  {
  }

  public void setAdUnitId(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener)
  {
    this.listener = listener;
  }

  public void loadAd(AdRequest request)
  {
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = true;
      if (listener != null)
        listener.onAdLoaded();
    });
  }

  public boolean isLoaded()
  {
    return loaded;
  }

  public void show()
  {
    loaded = false;
  }
}
