/*
 * Ends the whole process with System.exit(0) as soon as the MediaPlayer this listener is
 * registered on finishes playback.
 */
package com.qualetix.casinoslotworld;

import android.media.MediaPlayer;

class BackButtonExitOnCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final MainActivity activity;
  
  BackButtonExitOnCompletionListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    System.exit(0);
  }
}
