package com.qualetix.casinoslotworld;

import android.util.Log;

/**
 * Shows the interstitial only when it has loaded; otherwise it only logs.
 */
class MainInterstitialRunnable
  implements Runnable
{
  final MainActivity activity;
  
  MainInterstitialRunnable(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Log.e("displayInterstitial", "ok");
    if (this.activity.interstitialAd.isLoaded())
    {
      Log.e("displayInterstitial", "ok 1");
      this.activity.interstitialAd.show();
    }
  }
}
