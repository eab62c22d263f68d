/*
 * Starts a game from the main screen. It plays the click sound when sound is enabled and shows the
 * not-enough-coins dialog when the balance is 1 or less. Otherwise it opens PlayGameActivity and
 * finishes this activity.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dalletia.egyptianslotsfree.shop.Constants;

class PlayClickListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  PlayClickListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The labeled block lets both the low-balance case and a parse failure skip the launch while
    // still reaching the FIRST flag write and the tosDialog dismissal below.
    play:
    {
      try
      {
        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean(Constants.SOUND_ENABLED, true)) {
          this.activity.clickSound.start();
        }
        // Not enough coins to play
        if (Integer.parseInt(this.activity.coinsText) <= 1)
        {
          this.activity.showNotEnoughCoinsDialog();
          break play;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        break play;
      }
      try
      {
        this.activity.startActivity(new Intent(this.activity, PlayGameActivity.class));
        this.activity.finish();
      }
      catch (Exception e) {}
    }
    PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).edit().putBoolean("FIRST", false).commit();
    this.activity.tosDialog.dismiss();
  }
}
