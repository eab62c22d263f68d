/*
 * Stops the splash activity's exit sound and then finishes the activity.
 */
package com.qualetix.casinoslotworld;

class SplashTimeoutRunnable implements Runnable {

    final SplashActivity activity;

    SplashTimeoutRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitSound.stop();
        activity.finish();
    }
}
