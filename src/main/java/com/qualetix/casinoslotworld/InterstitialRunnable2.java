package com.qualetix.casinoslotworld;

import android.util.Log;

/**
 * Calls b() on the interstitial only when a() returns true; otherwise it only logs.
 */
class InterstitialRunnable2
  implements Runnable
{
  final MainActivity activity;
  
  InterstitialRunnable2(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void run()
  {
    Log.e("displayInterstitial", "ok");
    if (this.activity.interstitialAd.a())
    {
      Log.e("displayInterstitial", "ok 1");
      this.activity.interstitialAd.b();
    }
  }
}
