/*
 * Unless the splash screen is finishing or marked done, posts the navigation step to run on the UI
 * thread.
 */
package com.qualetix.casinoslotworld;

class SplashNavigationRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.isFinishing() && !activity.splashDone) {
            activity.runOnUiThread(new SplashNavigationTask(this));
        }
    }
}
