/*
 * Draws the casino map: ten level buttons at fixed base coordinates, the path images between
 * unlocked casinos and a bobbing marker above the current one, plus a coin counter and a music
 * toggle. onCreate loads preferences, views and the music player once. Each onResume reads the
 * highest unlocked level from MapPreferences, deletes every view added after the layout's own
 * children and rebuilds them through addLevelButton, which calls addPathImage. The same resume
 * reads the player's row from UserStore, shows its credits and may grant a daily login bonus. The
 * new-unlock flag is read during the rebuild and cleared after it, so the path animation plays on
 * one resume only.
 */
package com.qualetix.casinoslotworld;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.qualetix.casinoslotworld.base.BaseActivity;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.dialog.BonusDialog;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;
import com.dalletia.egyptianslotsfree.shop.UserData;

public class MapLevel extends BaseActivity implements View.OnClickListener{

	TextView coinsText;
	private Typeface typeface;
	private Cursor cursor = null;
	private UserData playerData;
	RelativeLayout rootLayout;
	/** The views of the layout itself; onResume adds the rest. */
	private int fixedViews;
	/**
	 * One slot per entry of levelImageNames; index i is casino i, and its tag is the string form
	 * of i.
	 */
	ImageView[] levelButtons;
	MapPreferences gameState = null;
	/**
	 * Highest unlocked index, refreshed from gameState on each resume; buttons up to and including
	 * it are unlocked.
	 */
	private int currentLevel;

	private UserStore dbHelper;
	private MediaPlayer musicPlayer;
	private boolean soundOn;
	private ImageView soundButton;

	private String[] levelImageNames = {"1.png", "2.png", "3.png", "4.png", "5.png",
			"6.png", "7.png", "8.png", "9.png", "10.png"};


	/**
	 * Base-layout coordinates of each casino, indexed like levelImageNames. Buttons scale them
	 * with ThemeAssets.getScale, while addPathImage uses them unscaled.
	 */
	private Point[] levelPositions={new Point(583,255),new Point(556,83),new Point(508,140),new Point(425,252),
			new Point(314,270),new Point(313,195),new Point(153,33),new Point(104,172),new Point(129,251),new Point(33,231)};

	Animation moveUpAnim,moveDownAnim;
	ImageView hereSign;
	/**
	 * Receives message 1 when the marker's up animation ends; onResume empties its queue before
	 * rebuilding.
	 */
	Handler handler = new AnimationHandler(this);



	/**
	 * Adds the image of the path from casino level-1 to casino level; level 0 has no incoming path
	 * and adds nothing. The bitmap is decoded in both modes because its size sets the view's
	 * layout size, even when a frame animation is shown instead.
	 */
	private void addPathImage(boolean animate,int level){

		if(level>0){
			ImageView pathImage = new ImageView(this);
			Bitmap pathImageBitmap=BitmapFactory.decodeResource(this.getResources(), getResources().getIdentifier("path_"+level, "drawable", this.getPackageName()));

			// The animated form uses the anim resource pathanim<level> as the background and
			// starts it at once.
			if (animate)
			{

				pathImage.setBackgroundResource(getResources().getIdentifier("pathanim"+(level), "anim", this.getPackageName()));
				AnimationDrawable frameAnimation = (AnimationDrawable) pathImage.getBackground();
				frameAnimation.start();

			}
			else
				pathImage.setImageBitmap(pathImageBitmap);

			
			RelativeLayout.LayoutParams pathImageLayoutParams = new RelativeLayout.LayoutParams(pathImageBitmap.getWidth(),
					pathImageBitmap.getHeight());

			System.gc();

			// Platforms up to API 10 have no View.setX/setY, so a compat helper positions the view there
			if(levelPositions[level].y < levelPositions[level-1].y){
				// The path climbs to a higher casino, so it is anchored at the destination: 70 px
				// to the right of it when heading left, 120 px when heading right, and 42 px
				// below. For level 6, (153,33) lies above and left of (313,195), which gives x =
				// 223 and y = 75.
				if(levelPositions[level].x < levelPositions[level-1].x){

					if (Build.VERSION.SDK_INT > 10)
						pathImage.setX(levelPositions[level].x+70);
					else
						ViewHelper.setX(pathImage, levelPositions[level].x+70);
				}
				else{

					if (Build.VERSION.SDK_INT > 10)
						pathImage.setX(levelPositions[level].x+120);
					else
						ViewHelper.setX(pathImage, levelPositions[level].x+120);
				}

				if (Build.VERSION.SDK_INT > 10)
					pathImage.setY(levelPositions[level].y+42);
				else
					ViewHelper.setY(pathImage, levelPositions[level].y+42);

			}else{

				// The path stays level or goes down, so it is anchored at the origin casino: 70 px
				// to the right when heading right, flush when heading left, and 42 px below. Level
				// 3 runs from (508,140) to (425,252), which gives x = 508 and y = 182.
				if(levelPositions[level].x >= levelPositions[level-1].x){

					if (Build.VERSION.SDK_INT > 10)
						pathImage.setX(levelPositions[level-1].x+70);
					else
						ViewHelper.setX(pathImage, levelPositions[level-1].x+70);
				}
				else{

					if (Build.VERSION.SDK_INT > 10)
						pathImage.setX(levelPositions[level-1].x);
					else
						ViewHelper.setX(pathImage, levelPositions[level-1].x);
				}

				if (Build.VERSION.SDK_INT > 10)
					pathImage.setY(levelPositions[level-1].y+42);
				else
					ViewHelper.setY(pathImage, levelPositions[level-1].y+42);
			}

			// Levels 1, 2 and 5 use fixed offsets from their own position
			if(level==2||level==1)
			{
				// These overrides replace the placement computed above: level 1 ends at (676,125)
				// and level 2 at (628,182).
				if (Build.VERSION.SDK_INT > 10){
					pathImage.setX(levelPositions[level].x+120);
					pathImage.setY(levelPositions[level].y+42);
				}
				else{
					ViewHelper.setX(pathImage, levelPositions[level].x+120);
					ViewHelper.setY(pathImage, levelPositions[level].y+42);
				}
			}

			else if(level==5)
			{
				// Level 5 lands at (338,277) instead of the (383,237) computed above.
				if (Build.VERSION.SDK_INT > 10){
					pathImage.setX(levelPositions[level].x+25);
					pathImage.setY(levelPositions[level].y+82);
				}
				else{
					ViewHelper.setX(pathImage, levelPositions[level].x+25);
					ViewHelper.setY(pathImage, levelPositions[level].y+82);
				}
			}


			// Added past fixedViews, so the next onResume removes it along with the other dynamic
			// views.
			rootLayout.addView(pathImage,pathImageLayoutParams);
		}


	}
	


	public void initViews()
	{

		soundButton = (ImageView) findViewById(R.id.map_soundIv);
		soundButton.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.rootview);
		// Must run before anything is added dynamically, because onResume keeps exactly this many
		// leading children.
		fixedViews = rootLayout.getChildCount();
		levelButtons = new ImageView[levelImageNames.length];

		typeface = Typeface.createFromAsset(getAssets(), Constants.MAP_FONT);
		coinsText = (TextView)findViewById(R.id.tvyourcoins);
		coinsText.setTypeface(typeface);

		// Taken from the COINS preference, 1000 if unset; onResume overwrites it with the credits
		// stored in UserStore.
		coinsText.setText("$" + PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getInt("COINS", 1000));


	}


	/**
	 * Creates the button for casino num with its unlocked or locked icon; only unlocked buttons
	 * get a LevelClickListener. For the current casino it also builds the marker and the path into
	 * it, and earlier casinos get a static path into them, so a full pass draws paths 1 to
	 * currentLevel.
	 */
	public void addLevelButton(int num)
	{
		Bitmap levelImage ;
		if(num<=currentLevel)
			 levelImage=   ThemeAssets.decodeAsset(self, "icons/unlock/"+levelImageNames[num]);

		else
			 levelImage =  ThemeAssets.decodeAsset(self, "icons/lock/"+levelImageNames[num]);

		levelButtons[num] = new ImageView(this);
		levelButtons[num].setTag("" + num);

		levelButtons[num].setImageBitmap(levelImage);
	if(num<=currentLevel)
		levelButtons[num].setOnClickListener(new LevelClickListener(this));


		levelButtons[num].setScaleType(ImageView.ScaleType.FIT_XY);

		// 82×95 base pixels, scaled per axis; the margins add 4 and 6 px after scaling. With a
		// scale of 1.5 on both axes, casino 0 is 123×142 at (878,388).
		int width = (int) (82 * ThemeAssets.getScale(self).getScaleX());
		int height = (int) (95 * ThemeAssets.getScale(self).getScaleY());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.leftMargin =
				(int) (levelPositions[num].x * ThemeAssets.getScale(self).getScaleX() + 4f);
		layoutParams.topMargin =
				(int) (levelPositions[num].y * ThemeAssets.getScale(self).getScaleY() + 6f);



		rootLayout.addView(levelButtons[num], layoutParams);



		// onResume clears hereSign before it calls this for every level, so the marker is built
		// once per resume.
		if(num==currentLevel&&hereSign==null)
		{
			hereSign = new ImageView(this);
			Bitmap hereSignImage = ThemeAssets.decodeAsset(self, "icons/here_sign.png");
			hereSign.setImageBitmap(hereSignImage);
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
			// The marker takes the button's size and sits 75 px above its top; id 101 is set so
			// the ALIGN rules can refer to the button.
			layoutParams1.topMargin=-75;
			levelButtons[num].setId(101);
			layoutParams1.addRule(RelativeLayout.ALIGN_TOP, levelButtons[num].getId());
			layoutParams1.addRule(RelativeLayout.ALIGN_LEFT, levelButtons[num].getId());
			rootLayout.addView(hereSign, layoutParams1);
			moveUpAnim = AnimationUtils.loadAnimation(this, R.anim.moveup);
			moveDownAnim = AnimationUtils.loadAnimation(this, R.anim.movedown);
			hereSign.startAnimation(moveUpAnim);

			// Message 1 is sent when the up animation's duration has passed, for AnimationHandler
			// to act on.
			handler.sendEmptyMessageDelayed(1,moveUpAnim.getDuration());
			// The path into the current casino is animated only while the new-unlock flag is set,
			// and onResume clears the flag after this pass.
			if(gameState.isNewCasinoUnlock())
				addPathImage(true,num);
			else
				addPathImage(false,num);




		}

		if(num<currentLevel)
			addPathImage(false,num);


	}

	/**
	 * Swaps the icon and stores num, the chosen casino, as the current map. The click listener
	 * and path are only added when onResume rebuilds the buttons.
	 */
	public void unlockLevel(int num)
	{

		Bitmap levelImage=   ThemeAssets.decodeAsset(self, "icons/unlock/"+levelImageNames[num]);
		levelButtons[num].setImageBitmap(levelImage);
		System.gc();

		gameState.setCurrentMap(num);





	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_soundIv:
			// The toggle is saved first and then read back, so the music state follows the stored
			// value.
			soundOn = !soundOn;
			PreferenceManager
					.getDefaultSharedPreferences(this)
					.edit()
					.putBoolean(Constants.SOUND_ENABLED, soundOn)
					.commit();
			updateSoundIcon();
			if (PreferenceManager
					.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true))
				musicPlayer.start();
			else
				musicPlayer.pause();
			break;
		}
	}

	private void updateSoundIcon() {
		if (!soundOn)
			soundButton.setImageDrawable(getResources().getDrawable(
					R.drawable.map_level_sounds_mute));
		else
			soundButton.setImageDrawable(getResources().getDrawable(
					R.drawable.map_level_sounds_normal));

	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_level);
		gameState = MapPreferences.getInstance(self);
		// Read once here; onClick flips it afterwards, and updateSoundIcon draws from it.
		soundOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				Constants.SOUND_ENABLED, true);
		initViews();
		musicPlayer = MediaPlayer.create(getBaseContext(),
				R.raw.background_music);
		musicPlayer.setLooping(true);


		if (dbHelper == null) {
			dbHelper = new UserStore(getBaseContext());
		}


	}











	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal = true;

		// Back stops the music when sound is on, then finishes; the key is consumed either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (PreferenceManager
					.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)){
				musicPlayer.stop();
				finish();
			}
			else
				finish();


		} else retVal = super.onKeyDown(keyCode, event);

		return retVal;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paused, not released: onResume restarts it when sound is enabled, and onDestroy releases
		// it.
		musicPlayer.pause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		musicPlayer.release();
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(
						Constants.SOUND_ENABLED, true))
			musicPlayer.start();

		currentLevel= gameState.getCurrentMapUnlocked();
		// The last resume's casinos, paths and marker go first, so the map is built once, as
		// unlocked now.
		rootLayout.removeViews(fixedViews, rootLayout.getChildCount() - fixedViews);
		handler.removeCallbacksAndMessages(null);
		hereSign = null;
		for(int i=0;i<levelButtons.length;i++){

			addLevelButton(i);

		}

		updateSoundIcon();


		// The player is found by the USER preference, with "NULL" as the fallback key; the cursor
		// is needed only by findUser and is closed right after.
		dbHelper.open();
		cursor = dbHelper.queryAllUsers();
		playerData = dbHelper.findUser(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"), cursor);
		cursor.close();
		String credits = playerData.getCredits();
		coinsText.setText("$"+ShopUtils.addThousandsSeparators(""+credits));
		String total = playerData.getTotal();
		// The stored total has the form <date>-<count>: the count is the text after the last dash,
		// and the date is everything before it.
		int count = Integer.parseInt(total.substring(total.lastIndexOf("-") + 1, total.length()));
		String date = total.substring(0, total.lastIndexOf("-"));
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		// Built the same way as the stored date; android.text.format.Time numbers months from 0.
		// Any difference in the string marks the first resume on a new day.
		String daaaa = now.year + "-" + now.month + "-" + now.monthDay;
		if (!date.equals(daaaa)) {
			count++;
			System.out.println("At resume");
			// Counts 1 to 4 add 1000 times count coins and open BonusDialog, so a stored count of
			// 2 becomes 3 and adds 3000. From count 5 on, no coins are added, but the new date and
			// count are still saved.
			if (count < 5){
				credits = Integer.parseInt(credits) + 1000*count + "";
				dbHelper.updateCoins(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"), credits);
				Intent i = new Intent(this,BonusDialog.class);
				i.putExtra("bonuscoins",count);
				startActivity(i);

			}
			daaaa = daaaa + "-" + count;
			dbHelper.updateLastLogin(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"), daaaa);

		}
		dbHelper.close();

		if(gameState.isNewCasinoUnlock())
			gameState.setNewCasinoUnlock(false);



	}

}
