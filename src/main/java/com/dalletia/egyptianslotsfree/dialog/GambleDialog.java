/*
 * Runs the double-or-nothing gamble panel inside PlayGameActivity. startGamble loads the saved
 * colour and suit histories, shows the panel and draws a winning colour (0 red, 1 black) and suit
 * (0 diamond, 1 heart, 2 spade, 3 club). Each choice listener compares its pick with the draw. A
 * win multiplies bet and calls showWin, which redraws and schedules GambleResetRunnable; a loss
 * deducts lastBet and calls showLoss, which schedules GambleHideRunnable. GambleTakeWinListener
 * credits bet minus lastBet and closes the panel.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.qualetix.casinoslotworld.PlayGameActivity;
import com.qualetix.casinoslotworld.R;
import com.dalletia.egyptianslotsfree.shop.Constants;

import java.util.Random;

public class GambleDialog {

	/**
	 * A choice listener sets this before it resolves, and startGamble or GambleResetRunnable
	 * clears it. While it is true, choice taps are ignored and touching the dialog layout hides
	 * the panel.
	 */
	public boolean choiceMade = false;
	private boolean pending = true;
	private ImageView takeWinButton;
	private ImageView redButton;
	private ImageView blackButton;
	private ImageView roButton;
	private ImageView coButton;
	private ImageView bichButton;
	private ImageView tepButton;

	private TextView winSuitText;
	private TextView winColourText;
	private TextView winCoinsText;
	private TextView x2Text;
	private TextView x4Text;
	LinearLayout panel;
	PlayGameActivity game;
	private Random random;
	private Typeface typeface;
	private LinearLayout colourLayout;
	private LinearLayout suitLayout;
	private LinearLayout dialogLayout;
	/**
	 * These arrays are indexed by the drawn colour or suit, so their order must match the indices
	 * the listeners test.
	 */
	int[] colourLoseIcons = new int[]{R.drawable.card_lose_red_icon,R.drawable.card_lose_black_icon};
	int[] suitLoseIcons = new int[]{R.drawable.card_lose_diamond_icon,R.drawable.card_lose_heart_icon,R.drawable.card_lose_spade_icon,R.drawable.card_lose_club_icon};
	private int[] suitHistoryIcons = new int[]{R.drawable.card_history_diamond,R.drawable.card_history_heart,R.drawable.card_history_spade,R.drawable.card_history_club};
	private int[] colourHistoryIcons = new int[]{R.drawable.card_history_red,R.drawable.card_history_black};
	/**
	 * Newest-first lists of drawn indices, each followed by "-", such as "0-1-". They are also
	 * kept in default SharedPreferences under COLOUR and SUIT.
	 */
	String suitHistory;
	String colourHistory;
	private TextView colourHistoryView;
	private TextView suitHistoryView;
	private MediaPlayer winSound;

	public GambleDialog(PlayGameActivity activity, LinearLayout layout) {

		game = activity;
		panel = layout;

		dialogLayout = (LinearLayout)game.findViewById(R.id.lldialoggamble);
		dialogLayout.setOnTouchListener(new GambleTouchListener(this));

		colourLayout = (LinearLayout)game.findViewById(R.id.llcolour);
		suitLayout = (LinearLayout)game.findViewById(R.id.llsuit);

		typeface = Typeface.createFromAsset(activity.getBaseContext().getAssets(), Constants.FONT_PATH);

		random = new Random();
		colourHistoryView = (TextView)activity.findViewById(R.id.colourhistory);
		colourHistoryView.setTypeface(typeface);
		suitHistoryView = (TextView)activity.findViewById(R.id.suithistory);
		suitHistoryView.setTypeface(typeface);
		winColourText = (TextView)activity.findViewById(R.id.tvwinningscolour);
		winColourText.setTypeface(typeface);
		winSuitText = (TextView)activity.findViewById(R.id.tvwinningssuit);
		winSuitText.setTypeface(typeface);
		winCoinsText = (TextView)activity.findViewById(R.id.tvwincoinsgamble);
		winCoinsText.setTypeface(typeface);
		x2Text = (TextView)activity.findViewById(R.id.tvx2);
		x2Text.setTypeface(typeface);
		x4Text = (TextView)activity.findViewById(R.id.tvx4);
		x4Text.setTypeface(typeface);
		takeWinButton = (ImageView)activity.findViewById(R.id.ivtakewin);
		takeWinButton.setOnClickListener(activity);
		takeWinButton.setOnClickListener(new GambleTakeWinListener(this,activity));

		// A view holds one click listener, so blinkView's listener and the activity are each
		// replaced by the later call; the gamble listener set last handles taps.
		redButton = (ImageView)activity.findViewById(R.id.ivred);
		blinkView(redButton);
		redButton.setOnClickListener(activity);
		redButton.setOnClickListener(new GambleRedListener(this));

		blackButton = (ImageView)activity.findViewById(R.id.ivblack);
		blinkView(blackButton);
		blackButton.setOnClickListener(activity);
		blackButton.setOnClickListener(new GambleBlackListener(this));

		roButton = (ImageView)activity.findViewById(R.id.ivro);
		blinkView(roButton);
		roButton.setOnClickListener(activity);
		roButton.setOnClickListener(new GambleDiamondListener(this));

		coButton = (ImageView)activity.findViewById(R.id.ivco);
		blinkView(coButton);
		coButton.setOnClickListener(activity);
		coButton.setOnClickListener(new GambleHeartListener(this));

		bichButton = (ImageView)activity.findViewById(R.id.ivbich);
		blinkView(bichButton);
		bichButton.setOnClickListener(activity);
		bichButton.setOnClickListener(new GambleSpadeListener(this));

		tepButton = (ImageView)activity.findViewById(R.id.ivtep);
		blinkView(tepButton);
		tepButton.setOnClickListener(activity);
		tepButton.setOnClickListener(new GambleClubListener(this));

		cardView = (ImageView)activity.findViewById(R.id.ivfront);
		backView = (ImageView)activity.findViewById(R.id.ivback);
	}

	/**
	 * Casts the given activity to PlayGameActivity to show the banner ad; any other Activity type
	 * throws ClassCastException.
	 */
	public static void endRound(Activity game) {
		((PlayGameActivity)game).showBannerAd();
	}

	void resumeGame(PlayGameActivity game) {
		game.hideBannerAd();
	}
	ImageView cardView;


	private ImageView backView;
	int winningColourIndex;
	int winningSuitIndex;
	/**
	 * bet grows with each win (x2 for colour, x4 for suit), while lastBet keeps the opening stake
	 * from startGamble.
	 */
	int bet;
	int lastBet;


	/**
	 * Plays the win sound if enabled, draws fresh winners and refreshes the labels from the
	 * already multiplied bet. For a bet of 40 it shows $80, $160 and WIN: $40.
	 */
	public void showWin() {

		// The last win's player is released before a new one is made.
		if(winSound!=null)
			winSound.release();
		winSound = MediaPlayer.create(game.getBaseContext(), R.raw.win);
		// Sound defaults to on when the SOUND_ENABLED preference has never been saved.
		if(PreferenceManager.getDefaultSharedPreferences(game.getBaseContext()).getBoolean(Constants.SOUND_ENABLED,true))
		{
			winSound.start();
		}


		winningColourIndex = random.nextInt(2);
		winningSuitIndex = random.nextInt(4);
		// choiceMade stays true until this reset runs three seconds later, so taps during the
		// reveal are ignored.
		new Handler().postDelayed(new GambleResetRunnable(this),3000);
		winColourText.setText("$" + String.valueOf(bet*2));
		winSuitText.setText("$" + String.valueOf(bet*4));
		winCoinsText.setText("WIN: $"+ bet);

	}


	/**
	 * Opens a round for a stake; a bet of 10 shows $20 for colour and $40 for suit. Histories are
	 * reloaded from preferences and default to empty strings.
	 */
	public void startGamble(int bet)
	{

		colourHistory = PreferenceManager.getDefaultSharedPreferences(game.getBaseContext()).getString("COLOUR","");
		suitHistory = PreferenceManager.getDefaultSharedPreferences(game.getBaseContext()).getString("SUIT","");
		choiceMade = false;
		pending = true;
		panel.setVisibility(View.VISIBLE);
		winningColourIndex = random.nextInt(2);
		winningSuitIndex = random.nextInt(4);
		this.bet = bet;
		lastBet = this.bet;
		winColourText.setText("$" + String.valueOf(this.bet*2));
		winSuitText.setText("$" + String.valueOf(this.bet*4));
		winCoinsText.setText("WIN: $"+ this.bet);
		refreshHistoryViews();
	}

	/**
	 * Fades the view from opaque to invisible over 500 ms and back again, repeating until its
	 * animation is cleared.
	 */
	public void blinkView(ImageView view)
	{
		Animation anim = new AlphaAnimation(1.0f,0.0f);
		anim.setDuration(500);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE); //Reverse animation at the end so the button will fade back in
		view.startAnimation(anim);
		view.setOnClickListener(new GambleClearAnimationListener(this));
	}

	/**
	 * Any key other than "COLOUR" updates the suit history. commit() writes synchronously before
	 * returning.
	 */
	public void saveHistory(String val,String key)
	{
		if(key.equals("COLOUR"))
		{
			colourHistory = val;
			PreferenceManager.getDefaultSharedPreferences(game.getBaseContext()).edit().putString("COLOUR",val).commit();
		}
		else{
			suitHistory = val;
			PreferenceManager.getDefaultSharedPreferences(game.getBaseContext()).edit().putString("SUIT",val).commit();
		}
	}

	/**
	 * Only schedules GambleHideRunnable, so the lose image stays visible for those three seconds.
	 */
	public void showLoss()
	{
		new Handler().postDelayed(new GambleHideRunnable(this),3000);
	}

	/**
	 * Rebuilds both history rows from the strings, newest first, with at most five icons per row.
	 */
	public void refreshHistoryViews()
	{
		colourLayout.removeAllViews();
		suitLayout.removeAllViews();
		// A saved "1-0-" splits to ["1", "0"] because split drops trailing empty strings; this
		// gives a black icon, then a red one.
		String[] colours = colourHistory.split("-");
		if(colourHistory!="")
		{
			int size1 = colours.length;
			if(size1>5){
				size1=5;
			}
			ImageView[] iv = new ImageView[size1];
			for(int i=0;i<size1;i++)
			{
				iv[i] = new ImageView(game.getBaseContext());
				iv[i].setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				iv[i].setAdjustViewBounds(true);
				iv[i].setScaleType(ScaleType.FIT_CENTER);
				// Each part must be a digit within the icon array, or parseInt or the array lookup
				// throws.
				int val = Integer.parseInt(colours[i]);
				iv[i].setImageResource(colourHistoryIcons[val]);

				iv[i].setId(i+1);
				colourLayout.addView(iv[i]);
			}
		}
		String[] suits = suitHistory.split("-");

		if(suitHistory!="")
		{
			int size2 = suits.length;
			if(size2>5)
			{
				size2=5;
			}
			ImageView[] im = new ImageView[size2];

			for(int i=0;i<size2;i++)
			{
				im[i] = new ImageView(game.getBaseContext());
				im[i].setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				im[i].setAdjustViewBounds(true);
				im[i].setScaleType(ScaleType.FIT_CENTER);
				int sval = Integer.parseInt(suits[i]);
				im[i].setImageResource(suitHistoryIcons[sval]);

				im[i].setId(i+1);
				suitLayout.addView(im[i]);

			}
		}
	}
}
