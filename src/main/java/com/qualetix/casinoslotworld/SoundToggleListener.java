/*
 * Flips the SOUND_ENABLED preference, which counts as true when unset. Turning sound off saves
 * false, switches to the muted icon, sets the label to the sound_on string and pauses
 * backgroundMusic. Turning sound on resumes the music, saves true and restores the icon and the
 * sound_off label. The popup is dismissed in both cases.
 */
package com.qualetix.casinoslotworld;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalletia.egyptianslotsfree.shop.Constants;

class SoundToggleListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final ImageView soundIcon;
  final TextView soundLabel;
  final PopupWindow popup;
  
  SoundToggleListener(MainActivity activity, ImageView soundIcon, TextView soundLabel, PopupWindow popup)
  {
    this.activity = activity;
    this.soundIcon = soundIcon;
    this.soundLabel = soundLabel;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View view)
  {
    // The play button reads the same key to decide whether to play its click sound, so toggling
    // here also affects that sound.
    if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean(Constants.SOUND_ENABLED, true))
    {
      PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean(Constants.SOUND_ENABLED, false).commit();
      this.soundIcon.setImageResource(R.drawable.settings_sound_off_icon);
      this.soundLabel.setText(this.activity.getResources().getString(R.string.sound_on));
      this.activity.backgroundMusic.pause();
    }
    else
    {
      this.activity.backgroundMusic.start();
      PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean(Constants.SOUND_ENABLED, true).commit();
      this.soundIcon.setImageResource(R.drawable.settings_sound_icon);
      this.soundLabel.setText(this.activity.getResources().getString(R.string.sound_off));
    }
    this.popup.dismiss();
  }
}
