package com.qualetix.casinoslotworld;

import android.util.Log;

class InterstitialRunnable implements Runnable {

    final PlayGameActivity activity;

    InterstitialRunnable(PlayGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Log.e("displayInterstitial", "ok");
        // The first log line always appears; b() runs only when a() returns true.
        if (activity.interstitialAd.a()) {
            Log.e("displayInterstitial", "ok 1");
            activity.interstitialAd.b();
        }
    }
}
