package com.qualetix.casinoslotworld;

import android.util.Log;

/**
 * Logs both ad outcomes. Only the no-argument callback asks the activity to refresh.
 */
class InterstitialAdListener
  extends com.google.android.gms.ads.a_2
{
  final MainActivity activity;
  
  InterstitialAdListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void a()
  {
    super.a();
    this.activity.refreshOnUiThread();
    Log.e("ad load ok", "ok");
  }
  
  @Override
  public void a(int paramInt)
  {
    super.a(paramInt);
    Log.e("ad load failed", "failed:" + paramInt);
  }
}
