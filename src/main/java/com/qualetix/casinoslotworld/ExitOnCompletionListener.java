/*
 * Ends the whole process as soon as the media player finishes playing, by calling System.exit with
 * status 0.
 */
package com.qualetix.casinoslotworld;

import android.media.MediaPlayer;

class ExitOnCompletionListener implements MediaPlayer.OnCompletionListener {

    final MainActivity activity;

    ExitOnCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        System.exit(0);
    }
}
