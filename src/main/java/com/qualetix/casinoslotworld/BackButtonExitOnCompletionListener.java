package com.qualetix.casinoslotworld;

import android.media.MediaPlayer;

class BackButtonExitOnCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final MainActivity activity;
  
  BackButtonExitOnCompletionListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    // Ends the whole process once the sound completes, not just this activity.
    System.exit(0);
  }
}
