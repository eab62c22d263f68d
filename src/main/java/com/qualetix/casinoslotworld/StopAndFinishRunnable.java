/*
 * Stops the login screen's exit sound, then finishes the login activity.
 */
package com.qualetix.casinoslotworld;

class StopAndFinishRunnable implements Runnable {

    final SelectLoginActivity activity;

    StopAndFinishRunnable(SelectLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitSound.stop();
        activity.finish();
    }
}
