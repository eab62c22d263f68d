/*
 * Splash screen that prepares looping background music and an exit sound, hides the title bar,
 * keeps the screen on and starts SplashNavigationRunnable on a new thread. Music follows the sound
 * preference on resume and pauses on pause, and both players are released in onDestroy.
 */
package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dalletia.egyptianslotsfree.shop.Constants;

public class SplashActivity extends Activity{

	private MediaPlayer musicPlayer;
	MediaPlayer exitSound;
	boolean splashDone = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		musicPlayer = MediaPlayer.create(getBaseContext(), R.raw.background_music);
		musicPlayer.setLooping(true);
		exitSound = MediaPlayer.create(getBaseContext(), R.raw.exitsound);
		// The no-title feature is requested before any content is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new Thread(new SplashNavigationRunnable(this)).start();

	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		musicPlayer.release();
		exitSound.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal = true;

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (PreferenceManager
					.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true))
			{
				exitSound.start();
				musicPlayer.stop();
				// With sound on, back plays the exit sound, stops the music and posts
				// SplashTimeoutRunnable with no delay; otherwise the activity finishes directly.
				new Handler().postDelayed(new SplashTimeoutRunnable(this), 0);
			}
			else
				finish();


		} else retVal = super.onKeyDown(keyCode, event);

		return retVal;

	}


	@Override
	protected void onPause() {
		super.onPause();
		musicPlayer.pause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(
						Constants.SOUND_ENABLED, true))
			musicPlayer.start();
	}

}
