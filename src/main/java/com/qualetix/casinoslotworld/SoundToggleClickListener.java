/*
 * Toggles game sound from the settings popup: the SOUND_ENABLED preference decides the direction,
 * and the click flips it, updates both the popup icon and the game screen's sound button, relabels
 * the popup item and pauses or starts the background music before closing the popup.
 */
package com.qualetix.casinoslotworld;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalletia.egyptianslotsfree.shop.Constants;

class SoundToggleClickListener implements View.OnClickListener {

    final PlayGameActivity activity;
    final ImageView soundIcon;
    final TextView soundLabel;
    final PopupWindow window;

    SoundToggleClickListener(PlayGameActivity activity, ImageView soundIcon, TextView soundLabel,
                             PopupWindow window) {
        this.activity = activity;
        this.soundIcon = soundIcon;
        this.soundLabel = soundLabel;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // An unset preference counts as enabled, so the very first click turns sound off.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(Constants.SOUND_ENABLED, true)) {
            // commit writes synchronously, so the new setting is stored before the icons change.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(Constants.SOUND_ENABLED, false)
                    .commit();
            soundIcon.setImageResource(R.drawable.settings_sound_off_icon);
            activity.soundButton.setImageResource(R.drawable.settings_sound_off_icon);
            // The label shows the opposite of the new state: turning sound off sets the sound_on
            // string.
            soundLabel.setText(activity.getResources().getString(R.string.sound_on));
            activity.backgroundMusic.pause();
        } else {
            activity.backgroundMusic.start();
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(Constants.SOUND_ENABLED, true)
                    .commit();
            soundIcon.setImageResource(R.drawable.settings_sound_icon);
            activity.soundButton.setImageResource(R.drawable.settings_sound_icon);
            soundLabel.setText(activity.getResources().getString(R.string.sound_off));
        }
        window.dismiss();
    }
}
