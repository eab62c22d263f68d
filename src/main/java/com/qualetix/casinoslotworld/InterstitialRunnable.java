package com.qualetix.casinoslotworld;

import android.util.Log;

class InterstitialRunnable implements Runnable {

    final PlayGameActivity activity;

    InterstitialRunnable(PlayGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Log.e("displayInterstitial", "ok");
        // The first log line always appears; the ad is shown only when it has loaded.
        if (activity.interstitialAd.isLoaded()) {
            Log.e("displayInterstitial", "ok 1");
            activity.interstitialAd.show();
        }
    }
}
