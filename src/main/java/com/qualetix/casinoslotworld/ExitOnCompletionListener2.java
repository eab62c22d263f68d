package com.qualetix.casinoslotworld;

import android.media.MediaPlayer;

class ExitOnCompletionListener2
  implements MediaPlayer.OnCompletionListener
{
  final MainActivity activity;
  
  ExitOnCompletionListener2(MainActivity paramMainActivity)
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
