package com.qualetix.casinoslotworld;

import android.util.Log;

/**
 * Logs both ad outcomes. Only a loaded ad asks the activity to refresh.
 */
class InterstitialAdListener
  extends com.google.android.gms.ads.AdListener
{
  final MainActivity activity;
  
  InterstitialAdListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAdLoaded()
  {
    super.onAdLoaded();
    this.activity.refreshOnUiThread();
    Log.e("ad load ok", "ok");
  }
  
  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    Log.e("ad load failed", "failed:" + errorCode);
  }
}
