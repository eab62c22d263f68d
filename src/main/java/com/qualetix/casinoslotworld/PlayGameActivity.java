/*
 * Runs the slot machine screen. onCreate loads the progress bar images and calls initGame, which
 * builds the layout, creates a SlotMachineView wired to the text views and sounds, and seeds its
 * level, bet and experience from the stored user record; ads are loaded after that. The bet and
 * spin state (coins, betLines, betPerLine, freeSpins, spinning, gameOver) lives in public fields
 * of the view. The click handlers, addWinnings and onActivityResult read and write those fields
 * directly, and the last two add a win and chain the next free or auto spin. onResume reloads the
 * coin balance from UserStore each time the screen returns, the settings and share popups are
 * anchored at button positions captured in onWindowFocusChanged, and Facebook sharing posts
 * through the active Session while a per-day share count is kept in default SharedPreferences.
 */
package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualetix.casinoslotworld.base.ThemeAssets;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.game.SlotMachineView;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;
import com.dalletia.egyptianslotsfree.shop.UserData;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.google.a.a.a.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick dispatches taps on every top-bar and bottom-bar control by view id. Popup rows
 * and dialogs use separate listener classes, and each is given this activity.
 */
public class PlayGameActivity extends a implements
		View.OnClickListener {

	/**
	 * Static, so it is shared by every instance of this activity. initGame assigns it and adds the
	 * slot view to it.
	 */
	public static RelativeLayout gameLayout;
	/**
	 * Holds twenty bar images loaded in onCreate, with slot i-1 holding file i.png. initGame picks
	 * one by the ratio of experience to reserve, so the array must be filled before initGame runs.
	 */
	public static Bitmap[] progressBarBitmaps;
	private Button buyButton;
	private Button achievementButton, leaderBoardButton;
	private ImageView linesButton;
	private ImageView coinsButton;
	private ImageView betMaxButton;
	private ImageView spinButton;
	private ImageView autoBetButton;
	private ImageView shareButton;
	private ImageView backButton;
	private ImageView payoutButton;
	private ImageView settingButton;
	ImageView soundButton;
	private Typeface font;
	private TextView linesText;
	private TextView linesLeftText;
	private TextView linesRightText;
	private TextView coinsText;
	private TextView betMaxText;
	private TextView winText;
	TextView yourCoinsText;
	private TextView autoSpinText;
	private TextView highestWinText;
	/**
	 * Holds the game state that this class reads and writes directly: coins, bet lines, bet per
	 * line, free spins, the spinning flag and the gameOver flag used by the auto-bet button.
	 */
	SlotMachineView slotMachineView;
	private TextView levelText;
	private TextView experienceText;
	/**
	 * Screen coordinates of the settings and share buttons, filled by onWindowFocusChanged. Both
	 * are null until the window first gets focus, and until then the taps that open the popups do
	 * nothing.
	 */
	private Point settingPosition;
	private Point sharePosition;
	private Cursor dbCursor = null;
	/**
	 * The current user's row from UserStore. Its string fields are parsed as integers for level,
	 * highest win, experience and, in onResume, coins.
	 */
	UserData playerRecord;
	String userName;
	UserStore databaseHelper;
	MediaPlayer backgroundMusic;
	private MediaPlayer welcomeMusic, clickSound, effectSound, effectSound2;
	InterstitialAd interstitialAd;
	private AdView adView;
	ImageView payoutImage;
	/**
	 * Created in onCreate after initGame. shareOnFacebook shows it just before posting to the
	 * feed.
	 */
	ProgressDialog progressDialog;

	/**
	 * Builds a focusable popup from setting_in_game_popup and shows it 50 pixels below point p,
	 * which is the settings button's screen position. Each row gets its own listener object, and
	 * each listener is handed this activity and the popup.
	 */
	private void showSettingsPopup(Activity activity, Point p) {
		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) activity
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.setting_in_game_popup,
				viewGroup);
		// Creating the PopupWindow
		PopupWindow popup = new PopupWindow(activity);
		popup.setContentView(layout);
		popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		// Offset to show the popup a bit below the button's position.
		int OFFSET_X = 0;
		int OFFSET_Y = 50;
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y
				+ OFFSET_Y);
		ImageView soundIcon = (ImageView) layout.findViewById(R.id.ivsound);
		TextView soundText = (TextView) layout.findViewById(R.id.tvsound);
		soundText.setTypeface(font);
		// The icon shows the current state, while the label offers the opposite action: with sound
		// enabled it reads sound_off. The top-bar soundButton gets the same icon here, so the two
		// stay in step when the popup opens.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				Constants.SOUND_ENABLED, true)) {
			soundIcon.setImageResource(R.drawable.settings_sound_icon);
			soundButton.setImageResource(R.drawable.settings_sound_icon);
			soundText.setText(getResources().getString(R.string.sound_off));
		} else {
			soundIcon.setImageResource(R.drawable.settings_sound_off_icon);
			soundButton.setImageResource(R.drawable.settings_sound_off_icon);
			soundText.setText(getResources().getString(R.string.sound_on));
		}
		LinearLayout settingSound = (LinearLayout) layout
				.findViewById(R.id.llsound);
		// The sound row's listener also receives the icon and label views, so it can update them
		// without reopening the popup.
		settingSound.setOnClickListener(new SoundToggleClickListener(this,
				soundIcon, soundText, popup));
		LinearLayout getCoins = (LinearLayout) layout.findViewById(R.id.llbuy);
		TextView getCoinsTv = (TextView) layout.findViewById(R.id.tvgetcoins);
		getCoinsTv.setTypeface(font);
		getCoins.setOnClickListener(new OpenShopClickListener(this, popup));
		LinearLayout help = (LinearLayout) layout.findViewById(R.id.llhelp);
		TextView helpText = (TextView) layout.findViewById(R.id.tvhelp);
		helpText.setTypeface(font);
		help.setOnClickListener(new OpenHelpClickListener(this, popup));
		LinearLayout freeSpin = (LinearLayout) layout
				.findViewById(R.id.morefreeapps);
		TextView freeSpinText = (TextView) layout.findViewById(R.id.tvfreeapps);
		freeSpinText.setTypeface(font);
		freeSpin.setOnClickListener(new ResetClickListener(this, popup));
		LinearLayout showPayout = (LinearLayout) layout
				.findViewById(R.id.llpayout);
		TextView showPayoutText = (TextView) layout
				.findViewById(R.id.tvpayout);
		showPayoutText.setTypeface(font);
		ImageView showPayoutImage = (ImageView) layout
				.findViewById(R.id.ivpayout);
		showPayout.setOnClickListener(new PayoutToggleClickListener(this,
				showPayoutImage, popup));
	}

	public Session facebookSession;
	/**
	 * Static list handed to the publish request as its permission set. It lives as long as the
	 * class, not as long as one activity.
	 */
	private static final List<String> pendingPermissions = new ArrayList<String>();

	/**
	 * Sends name, a store link built from this package name, and a picture as a POST to the active
	 * session's me/feed. The request runs in a RequestAsyncTask, so the method returns at once and
	 * ShareRewardCallback, given isInformUser, handles the response.
	 */
	void postToFeed(String message, Boolean isInformUser) {
		Bundle postParams = new Bundle();
		postParams.putString("name", message);
		postParams.putString("link",
				"https://play.google.com/store/apps/details?id="
						+ getPackageName());
		postParams.putString("picture", Constants.SHARE_PICTURE_URL);
		Request.Callback callback = new ShareRewardCallback(this,
				isInformUser);
		Request request = new Request(Session.getActiveSession(),
				"me/feed", postParams, HttpMethod.POST, callback);
		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
	}

	/**
	 * Shows the share menu 50 pixels below point p, the share button's position, and binds the
	 * Facebook, highest-win and native-share rows to their listeners.
	 */
	private void showSharePopup(Activity activity, Point p) {
		// Inflate the popup layout
		LinearLayout viewGroup = (LinearLayout) activity
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.share_popup, viewGroup);
		// Creating the PopupWindow
		PopupWindow popup = new PopupWindow(activity);
		popup.setContentView(layout);
		popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		// Offset to show the popup a bit below the button's position.
		int OFFSET_X = 0;
		int OFFSET_Y = 50;
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y
				+ OFFSET_Y);
		LinearLayout shareViaFacebook = (LinearLayout) layout
				.findViewById(R.id.llshareviafacebook);
		TextView shareViaFacebookText = (TextView) layout
				.findViewById(R.id.tvshareviafacebook);
		shareViaFacebookText.setTypeface(font);
		// getSharesToday also resets the stored count when the day changes. With a count of 3 or
		// more the Facebook row is hidden, but its listener is still attached.
		if (getSharesToday() > 2) {
			shareViaFacebook.setVisibility(View.GONE);
		}
		// The Facebook row is passed in as well, so its listener has the row view to work with.
		shareViaFacebook.setOnClickListener(new ShareLimitClickListener(this,
				shareViaFacebook, popup));
		LinearLayout shareHighestWin = (LinearLayout) layout
				.findViewById(R.id.llsharehighestwin);
		TextView shareHighestWinText = (TextView) layout
				.findViewById(R.id.tvsharehighestwin);
		shareHighestWinText.setTypeface(font);
		shareHighestWin.setOnClickListener(new SharePopupClickListener(this,
				popup));
		LinearLayout shareNative = (LinearLayout) layout
				.findViewById(R.id.llsharenative);
		TextView shareNativeText = (TextView) layout
				.findViewById(R.id.tvsharenative);
		shareNativeText.setTypeface(font);
		shareNative
				.setOnClickListener(new NativeShareClickListener(this, popup));
	}

	/**
	 * Must run after setContentView, because the AdView comes from the inflated layout. adView
	 * stays null before this, which showBannerAd and hideBannerAd check for.
	 */
	private void loadBannerAd() {
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Requests the interstitial as soon as it is created, using the unit id from string resources,
	 * so that it can be ready by the time showInterstitialAd runs. The Log calls only trace
	 * progress.
	 */
	private void createInterstitialAd() {
		Log.e("createAdmobInterstitialAds", "ok");
		interstitialAd = new InterstitialAd(this);
		// Set the adUnitId (String) property for the InterstitialAd object.
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.admob_instertial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load the InterstitialAd to request an ad from the server.
		interstitialAd.loadAd(adRequest);
		Log.e("createAdmobInterstitialAds", "ok 1");
	}

	/**
	 * Reuses the active session unless it is null or closed. Otherwise a new one is built for
	 * appId and made the active session.
	 */
	final Session openFacebookSession() {
		Session session = Session.getActiveSession();
		if (session != null && (!session.getState().isClosed())) {
			return session;
		}
		// The builder takes the application id from appId instead of whatever the SDK would read
		// from the manifest.
		session = new Session.Builder(this).setApplicationId(appId).build();
		Session.setActiveSession(session);
		return session;
	}

	/**
	 * Static final, so it is fixed when the class loads and shared by all instances.
	 */
	static final String appId = Constants.FACEBOOK_APP_ID;
	/**
	 * This one callback is added to the active session in onStart, removed in onStop, and also
	 * passed when shareOnFacebook opens or reopens the session.
	 */
	Session.StatusCallback sessionCallback = new PlayGameSessionListener(
			this);

	/**
	 * Shows level_limit_dialog. Its ok button's listener receives the dialog so that it can close
	 * it.
	 */
	final void showLevelLimitDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.level_limit_dialog);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new CloseDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Credits a win reported by the slot view. The text shows winTotal times betPerLine plus win:
	 * winTotal 5, betPerLine 2 and win 10 show WIN $ 20, but only win itself is added to coins and
	 * saved. It then starts the next spin: a free spin while freeSpins remain, or, with gameOver
	 * set by the auto-bet toggle, a paid spin at betPerLine.
	 */
	public void addWinnings(int win) {
		int totalWin = slotMachineView.winTotal * slotMachineView.betPerLine
				+ win;
		winText.setText("WIN $ " + totalWin);
		slotMachineView.coins += win;
		slotMachineView.saveCoins();
		yourCoinsText.setText("$" + slotMachineView.coins);
		// A free spin starts only when none is running, as after a lost gamble the panel's Take win
		// can still be tapped.
		if (slotMachineView.freeSpins > 0 && !slotMachineView.spinning) {
			winText.setText("WIN $ 0");
			slotMachineView.freeSpins--;
			autoSpinText.setText(slotMachineView.freeSpins + "");
			// spin(0) stakes nothing. spinning is set right after, so the buttons and these win
			// handlers see a spin in progress.
			slotMachineView.spin(0);
			slotMachineView.spinning = true;
		} else if (slotMachineView.gameOver) {
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			if (!slotMachineView.spinning) {
				winText.setText("WIN $ 0");
				slotMachineView.spin(slotMachineView.betPerLine);
				slotMachineView.spinning = true;
			}
		} else if (slotMachineView.levelUnlockPending) {
		}
	}

	public void showBannerAd() {
		if (adView != null)
			adView.setVisibility(View.VISIBLE);
	}

	public void hideBannerAd() {
		if (adView != null)
			adView.setVisibility(View.GONE);
	}

	/**
	 * Posted with runOnUiThread, so any thread can call it and InterstitialRunnable still runs on
	 * the UI thread.
	 */
	public void showInterstitialAd() {
		runOnUiThread(new InterstitialRunnable(this));
	}

	/**
	 * Called once from onCreate. It must run after settings and progressBarBitmaps are set,
	 * because loadGameImages and the progress bar step read them.
	 */
	public void initGame() {
		// Opening the session here makes it the active session, which onStart later reads from
		// Session.getActiveSession().
		facebookSession = openFacebookSession();
		// Any exception from creating the players is printed and not rethrown. The later calls
		// such as welcomeMusic.start() still assume the players exist.
		try {
			backgroundMusic = MediaPlayer.create(getBaseContext(),
					R.raw.background_music);
			backgroundMusic.setLooping(true);
			welcomeMusic = MediaPlayer.create(getBaseContext(),
					R.raw.welcomegame);
			clickSound = MediaPlayer.create(getBaseContext(), R.raw.click);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				Constants.SOUND_ENABLED, true)) {
			welcomeMusic.start();
		}
		// Must come before every findViewById below, since those views exist only in this layout.
		setContentView(R.layout.playgameactivity);
		font = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
		payoutImage = (ImageView) findViewById(R.id.ivpayout);
		payoutImage.setOnClickListener(new ToggleImageClickListener(this));
		gameLayout = (RelativeLayout) findViewById(R.id.rlgame);
		levelText = (TextView) findViewById(R.id.tvlevel);
		experienceText = (TextView) findViewById(R.id.tvexperience);
		experienceText.setOnClickListener(new BonusCheckClickListener(this));
		experienceText.setTypeface(font);
		buyButton = (Button) findViewById(R.id.btnbuy);
		buyButton.setOnClickListener(this);
		linesButton = (ImageView) findViewById(R.id.btnlines);
		linesButton.setOnClickListener(this);
		coinsButton = (ImageView) findViewById(R.id.btncoins);
		coinsButton.setOnClickListener(this);
		betMaxButton = (ImageView) findViewById(R.id.btnbetmax);
		betMaxButton.setOnClickListener(this);
		autoBetButton = (ImageView) findViewById(R.id.btnautobet);
		autoBetButton.setOnClickListener(this);
		achievementButton = (Button) findViewById(R.id.achievement);
		achievementButton.setOnClickListener(this);
		leaderBoardButton = (Button) findViewById(R.id.leader_board);
		leaderBoardButton.setOnClickListener(this);
		spinButton = (ImageView) findViewById(R.id.btnspin);
		spinButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.ivback);
		backButton.setOnClickListener(this);
		payoutButton = (ImageView) findViewById(R.id.btnpayout);
		payoutButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.btnshare);
		shareButton.setOnClickListener(this);
		settingButton = (ImageView) findViewById(R.id.btnsetting);
		settingButton.setOnClickListener(this);
		soundButton = (ImageView) findViewById(R.id.btnsound);
		soundButton.setOnClickListener(this);
		linesText = (TextView) findViewById(R.id.tvlines);
		linesText.setTypeface(font);
		linesLeftText = (TextView) findViewById(R.id.tvlinesleft);
		linesLeftText.setTypeface(font);
		linesRightText = (TextView) findViewById(R.id.tvlinesright);
		linesRightText.setTypeface(font);
		coinsText = (TextView) findViewById(R.id.tvcoins);
		coinsText.setTypeface(font);
		betMaxText = (TextView) findViewById(R.id.tvbetmax);
		betMaxText.setTypeface(font);
		winText = (TextView) findViewById(R.id.tvwin);
		winText.setTypeface(font);
		autoSpinText = (TextView) findViewById(R.id.tvautospin);
		autoSpinText.setTypeface(font);
		yourCoinsText = (TextView) findViewById(R.id.tvyourcoins);
		yourCoinsText.setTypeface(font);
		highestWinText = (TextView) findViewById(R.id.tvhighestwin);
		highestWinText.setTypeface(font);
		// The view keeps references to these text views and sounds and updates them itself during
		// play. Setting MATCH_PARENT makes it fill gameLayout.
		slotMachineView = new SlotMachineView(this, this, yourCoinsText,
				winText, levelText, experienceText, backgroundMusic,
				linesLeftText, linesRightText, autoSpinText, highestWinText,
				linesText, coinsText, effectSound, effectSound2);
		slotMachineView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		gameLayout.addView(slotMachineView);
		// With no stored USER the literal string NULL is looked up.
		userName = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("USER", "NULL");
		databaseHelper = new UserStore(getBaseContext());
		// The database is opened, queried and closed within this block. onResume repeats the same
		// sequence each time the screen returns.
		databaseHelper.open();
		dbCursor = databaseHelper.queryAllUsers();
		playerRecord = databaseHelper.findUser(userName, dbCursor);
		dbCursor.close();
		databaseHelper.close();
		// The record's fields are strings: getBonus is the level, getStatus the highest win and
		// getPrice the experience. Each must be a decimal integer, or parseInt throws. betUnit,
		// the highest bet per line, is set equal to the level.
		slotMachineView.level = Integer.parseInt(playerRecord.getBonus());
		slotMachineView.betUnit = slotMachineView.level;
		// Every visit starts at one line and one coin per line, with the single-line pay pattern.
		slotMachineView.betLines = 1;
		slotMachineView.betPerLine = 1;
		slotMachineView.winTotal = 0;
		slotMachineView.highestWin = Integer.parseInt(playerRecord.getStatus());
		slotMachineView.payLines = Constants.PAY_LINES_1;
		linesText.setText(slotMachineView.betLines + "");
		linesLeftText.setText(slotMachineView.betLines + "");
		linesRightText.setText(slotMachineView.betLines + "");
		coinsText.setText("$ " + slotMachineView.betPerLine);
		highestWinText.setText("Highest Win: $" + slotMachineView.highestWin);
		betMaxText.setText("BET $" + slotMachineView.betLines
				* slotMachineView.betPerLine);
		winText.setText("WIN $" + slotMachineView.winTotal);
		// coins has not been read from the record yet. onResume, which runs after onCreate, loads
		// it from getCredits and rewrites this text.
		yourCoinsText.setText("$"
				+ ShopUtils.addThousandsSeparators(slotMachineView.coins + ""));
		// The experience target for the current level, shown as the denominator of the experience
		// text.
		slotMachineView.reserve = ShopUtils.sumPayout(Integer
				.parseInt(playerRecord.getBonus()));
		levelText.setText(playerRecord.getBonus());
		// Pick one of the 20 progress bar images for the current experience
		int barIndex = (int) (Double.parseDouble(playerRecord.getPrice())
				/ slotMachineView.reserve * 20.0);
		barIndex = Math.min(PlayGameActivity.progressBarBitmaps.length - 1,
				barIndex);
		// An index of 0 leaves the layout's default background. An index of n uses slot n-1, which
		// holds n.png, so index 5 shows 5.png.
		if(barIndex > 0) {
			experienceText.setBackgroundDrawable(new BitmapDrawable(getResources(),
					PlayGameActivity.progressBarBitmaps[barIndex - 1]));
		}
		experienceText.setText(playerRecord.getPrice() + " / "
				+ slotMachineView.reserve);
		slotMachineView.level = Integer.parseInt(playerRecord.getBonus());
		slotMachineView.betUnit = slotMachineView.level;
		// levelProgress takes the same experience value that the text shows.
		slotMachineView.levelProgress = Integer.parseInt(playerRecord
				.getPrice());
		loadGameImages();
	}

	/**
	 * Replaces the layout's graphics with bitmaps from the current theme directory, so the same
	 * screen can be reskinned by changing ThemeAssets.themeDirectory. It reads settings, which
	 * onCreate assigns before initGame runs.
	 */
	void loadGameImages() {
		((ImageView) findViewById(R.id.layoutPlaygameActivity))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "playgame_bg.jpg"));
		((TextView) findViewById(R.id.tvlinesright))
				.setBackgroundDrawable(new BitmapDrawable(ShopUtils
						.loadAssetBitmap(this, ThemeAssets.themeDirectory
								+ "pop_up_line_tab.png")));
		((TextView) findViewById(R.id.tvlinesleft))
				.setBackgroundDrawable(new BitmapDrawable(ShopUtils
						.loadAssetBitmap(this, ThemeAssets.themeDirectory
								+ "pop_up_line_tab.png")));
		((RelativeLayout) findViewById(R.id.top))
				.setBackgroundDrawable(new BitmapDrawable(ShopUtils
						.loadAssetBitmap(this, ThemeAssets.themeDirectory
								+ "top_bar.png")));
		((LinearLayout) findViewById(R.id.bottom))
				.setBackgroundDrawable(new BitmapDrawable(ShopUtils
						.loadAssetBitmap(this, ThemeAssets.themeDirectory
								+ "bottom_bar.png")));
		((TextView) findViewById(R.id.tvlines)).setBackgroundDrawable(new BitmapDrawable(
				ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory
						+ "bottom_tab_text_area.png")));
		((TextView) findViewById(R.id.tvcoins)).setBackgroundDrawable(new BitmapDrawable(
				ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory
						+ "bottom_tab_text_area.png")));
		((TextView) findViewById(R.id.tvbetmax)).setBackgroundDrawable(new BitmapDrawable(
				ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory
						+ "bottom_tab_text_area.png")));
		((TextView) findViewById(R.id.tvautospin)).setBackgroundDrawable(new BitmapDrawable(
				ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory
						+ "bottom_tab_text_area.png")));
		((TextView) findViewById(R.id.tvwin)).setBackgroundDrawable(new BitmapDrawable(
				ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory
						+ "bottom_tab_text_area.png")));
		((ImageView) findViewById(R.id.btnlines))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "lines_tab.png"));
		((ImageView) findViewById(R.id.btncoins))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "coins_tab.png"));
		((ImageView) findViewById(R.id.btnbetmax))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "bet_max_tab.png"));
		((ImageView) findViewById(R.id.btnautobet))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "auto_bet_tab.png"));
		((ImageView) findViewById(R.id.btnspin))
				.setImageBitmap(ShopUtils.loadAssetBitmap(this,
						ThemeAssets.themeDirectory + "spin_tab.png"));
		// Only map 1 switches the bottom-bar values to white text, and the other maps keep the
		// layout's colour.
		if (settings.getCurrentMap() == 1) {
			((TextView) findViewById(R.id.tvlines)).setTextColor(Color
					.WHITE);
			((TextView) findViewById(R.id.tvcoins)).setTextColor(Color.WHITE);
			((TextView) findViewById(R.id.tvbetmax)).setTextColor(Color.WHITE);
			((TextView) findViewById(R.id.tvautospin)).setTextColor(Color.WHITE);
			((TextView) findViewById(R.id.tvwin)).setTextColor(Color.WHITE);
		}
	}

	/**
	 * Steps the number of paid lines through 1 to 15 and back to 1. It also clears the view's
	 * previous wins and makes the pay lines visible on the next draw.
	 */
	public void increaseLines() {
		slotMachineView.paylinesVisible = true;
		slotMachineView.resetWins();
		slotMachineView.betLines++;
		// The count also drops to 1 when the bet would exceed coins. For example, with 20 coins
		// and 3 per line, going from 6 to 7 lines gives 21, which is more than 20, so the count
		// returns to 1.
		if (slotMachineView.betLines == 16) {
			slotMachineView.betLines = 1;
		} else if (slotMachineView.betLines * slotMachineView.betPerLine > slotMachineView.coins) {
			slotMachineView.betLines = 1;
		}
		linesText.setText(slotMachineView.betLines + "");
		betMaxText.setText("BET " + slotMachineView.betLines
				* slotMachineView.betPerLine);
		linesLeftText.setText(slotMachineView.betLines + "");
		linesRightText.setText(slotMachineView.betLines + "");
		// Maps the line count to its pay-line pattern. The count is always 1 to 15 here, so every
		// value has a case.
		switch (slotMachineView.betLines) {
		case 1:
			slotMachineView.payLines = Constants.PAY_LINES_1;
			break;
		case 2:
			slotMachineView.payLines = Constants.PAY_LINES_2;
			break;
		case 3:
			slotMachineView.payLines = Constants.PAY_LINES_3;
			break;
		case 4:
			slotMachineView.payLines = Constants.PAY_LINES_4;
			break;
		case 5:
			slotMachineView.payLines = Constants.PAY_LINES_5;
			break;
		case 6:
			slotMachineView.payLines = Constants.PAY_LINES_6;
			break;
		case 7:
			slotMachineView.payLines = Constants.PAY_LINES_7;
			break;
		case 8:
			slotMachineView.payLines = Constants.PAY_LINES_8;
			break;
		case 9:
			slotMachineView.payLines = Constants.PAY_LINES_9;
			break;
		case 10:
			slotMachineView.payLines = Constants.PAY_LINES_10;
			break;
		case 11:
			slotMachineView.payLines = Constants.PAY_LINES_11;
			break;
		case 12:
			slotMachineView.payLines = Constants.PAY_LINES_12;
			break;
		case 13:
			slotMachineView.payLines = Constants.PAY_LINES_13;
			break;
		case 14:
			slotMachineView.payLines = Constants.PAY_LINES_14;
			break;
		case 15:
			slotMachineView.payLines = Constants.PAY_LINES_15;
			break;
		}
		// Redraws the view so the new pay lines appear at once.
		slotMachineView.invalidate();
	}

	/**
	 * Steps the bet per line through 1 to betUnit, which initGame sets to the player's level.
	 */
	public void increaseBet() {
		slotMachineView.resetWins();
		slotMachineView.betPerLine++;
		// At level 3 the sequence is 1, 2, 3 and then 1 again, because 4 equals betUnit + 1. A
		// value whose total bet over all lines exceeds coins also drops back to 1.
		if (slotMachineView.betPerLine == slotMachineView.betUnit + 1) {
			slotMachineView.betPerLine = 1;
		} else if (slotMachineView.betLines * slotMachineView.betPerLine > slotMachineView.coins) {
			slotMachineView.betPerLine = 1;
		}
		coinsText.setText("$ " + slotMachineView.betPerLine);
		betMaxText.setText("BET " + slotMachineView.betLines
				* slotMachineView.betPerLine);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a request code equal to slotMachineView.defaultBet is treated as a spin result,
		// handled the same way as in addWinnings. Any other result, a cancel too, is passed to the
		// session from Session.getActiveSession().
		if (requestCode == slotMachineView.defaultBet) {
			if (resultCode == RESULT_OK) {
				// The WIN extra defaults to 0 when it is absent, and the value is credited the
				// same way addWinnings does it.
				int win = data.getIntExtra("WIN", 0);
				int totalWin = slotMachineView.winTotal
						* slotMachineView.betPerLine + win;
				winText.setText("WIN $ " + totalWin);
				slotMachineView.coins += win;
				slotMachineView.saveCoins();
				yourCoinsText.setText("$" + slotMachineView.coins);
				if (slotMachineView.freeSpins > 0) {
					winText.setText("WIN $ 0");
					slotMachineView.freeSpins--;
					autoSpinText.setText(slotMachineView.freeSpins + "");
					slotMachineView.spin(0);
					slotMachineView.spinning = true;
				} else if (slotMachineView.gameOver) {
					if (PreferenceManager.getDefaultSharedPreferences(this)
							.getBoolean(Constants.SOUND_ENABLED, true)) {
						try {
							clickSound.start();
						} catch (Exception e) {
						}
					}
					if (!slotMachineView.spinning) {
						winText.setText("WIN $ 0");
						slotMachineView.spin(slotMachineView.betPerLine);
						slotMachineView.spinning = true;
					}
				} else if (slotMachineView.levelUnlockPending) {
				}
			}
		} else {
			// Anything that is not a spin result, such as the login flow started by
			// shareOnFacebook or requestPublishPermission, goes to the active Facebook session.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}

	/**
	 * Flipped only by the payout button, where it chooses between the clicked and normal label
	 * images and shows or hides payoutImage.
	 */
	boolean payoutToggled = false;
	
	/**
	 * Adds one to SHAREPERDAY without touching LASTDATE. If LASTDATE is from an earlier day, the
	 * next getSharesToday call sets the count back to 0 and this increment is lost.
	 */
	public void incrementSharesToday() {
		int shares = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"SHAREPERDAY", 0);
		PreferenceManager
				.getDefaultSharedPreferences(getBaseContext())
				.edit()
				.putInt("SHAREPERDAY",
						(shares + 1)).commit();
	}

	/**
	 * Returns today's share count, keyed by a date string in the device's current time zone.
	 */
	public int getSharesToday() {
		int result = 0;
		Time time = new Time(Time.getCurrentTimezone());
		time.setToNow();
		// Time.month is zero-based and neither field is padded, so the fifth of March ends in
		// -2-5. The key only has to match itself from one call to the next.
		String today = time.year + "-" + time.month + "-" + time.monthDay;
		// The default contains no dashes, so it never equals a built key and a first run takes the
		// reset branch.
		String lastDate = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("LASTDATE",
				"11111");
		// A stored count is returned only when the saved date is today. On a new day the date is
		// replaced, the count restarts and 0 is returned.
		if (today.equals(lastDate)) {
			result = PreferenceManager.getDefaultSharedPreferences(
					getBaseContext()).getInt(
					"SHAREPERDAY", 0);
		} else {
			PreferenceManager.getDefaultSharedPreferences(getBaseContext())
					.edit()
					.putString("LASTDATE", today)
					.putInt("SHAREPERDAY", 0)
					.commit();
		}
		return result;
	}

	/**
	 * A title-less dialog with a transparent window background, so only the custom layout shows.
	 * Its ok listener receives the dialog to dismiss it.
	 */
	public void showBonusForShareDialog() {
		Dialog shareDialog = new Dialog(this);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		shareDialog.setContentView(R.layout.bonus_for_share_dialog);
		shareDialog.show();
		Button btnok = (Button) shareDialog.findViewById(R.id.btnok);
		btnok.setOnClickListener(new DialogDismissListener(this, shareDialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivback:
			// Leaving is refused while a spin is running. The extra tells MainActivity which
			// screen it came from.
			if (!slotMachineView.spinning) {
				Intent mainActIntent = new Intent(this,
						MainActivity.class);
				mainActIntent.putExtra("class", "PlayGameActivity");
				startActivity(mainActIntent);
				finish();
			}
			break;
		case R.id.btnbuy:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			startActivity(new Intent(this, ShopActivity.class));
			break;
		case R.id.btnpayout:
			// The payout table is shown from the first tap and hidden again on the second.
			payoutToggled = !payoutToggled;
			if (payoutToggled) {
				payoutButton.setImageResource(R.drawable.vdo_payout_label_clicked);
				payoutImage.setVisibility(View.VISIBLE);
			} else {
				payoutButton.setImageResource(R.drawable.vdo_payout_label);
				payoutImage.setVisibility(View.GONE);
			}
			break;
		case R.id.btnshare:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			if (sharePosition != null)
				showSharePopup(this, sharePosition);
			break;
		// Turning sound off pauses the looping background music and turning it on restarts it. The
		// preference is saved with commit, so every later check sees the new value.
		case R.id.btnsound:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean(Constants.SOUND_ENABLED, false).commit();
				soundButton.setImageResource(R.drawable.settings_sound_off_icon);
				backgroundMusic.pause();
			} else {
				backgroundMusic.start();
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean(Constants.SOUND_ENABLED, true).commit();
				soundButton.setImageResource(R.drawable.settings_sound_icon);
			}
			break;
		case R.id.btnsetting:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			if (settingPosition != null)
				showSettingsPopup(this, settingPosition);
			break;
		case R.id.achievement:
			Log.e("archievement", "onClick");
			// Achievements open with request code 1 and the leaderboard with 2. Both are skipped
			// unless getApiClient().c() is true.
			if (getApiClient().c()) {
				Log.e("archievement", "isConnected");
				startActivityForResult(com.google.android.gms.games.c.g
						.getAchievementsIntent(getApiClient()), 1);
			}
			break;
		case R.id.leader_board:
			Log.e("leader_board", "onClick");
			if (getApiClient().c()) {
				Log.e("leader_board", "isConnected");
				if (slotMachineView.coins > 0) {
					com.google.android.gms.games.c.i
							.a(getApiClient(),
									getString(R.string.leaderboard_least),
									slotMachineView.coins);
				}
				startActivityForResult(com.google.android.gms.games.c.i
						.getLeaderboardIntent(getApiClient(),
								getString(R.string.leaderboard_least)),
						2);
			}
			break;
		case R.id.btnlines:
			// Lines and coins can only change between spins, outside free spins and with auto-bet
			// off. Any table already on screen is hidden.
			if (!slotMachineView.spinning && slotMachineView.freeSpins <= 0
					&& !slotMachineView.gameOver) {
				payoutImage.setVisibility(View.GONE);
				if (PreferenceManager.getDefaultSharedPreferences(this)
						.getBoolean(Constants.SOUND_ENABLED, true)) {
					try {
						clickSound.start();
					} catch (Exception e) {
					}
				}
				increaseLines();
			}
			break;
		case R.id.btncoins:
			if (!slotMachineView.spinning && slotMachineView.freeSpins <= 0
					&& !slotMachineView.gameOver) {
				payoutImage.setVisibility(View.GONE);
				if (PreferenceManager.getDefaultSharedPreferences(this)
						.getBoolean(Constants.SOUND_ENABLED, true)) {
					try {
						clickSound.start();
					} catch (Exception e) {
					}
				}
				increaseBet();
			}
			break;
		case R.id.btnbetmax:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			// getBetMax sets betLines and betPerLine in the view. The labels and the pay-line
			// pattern are then refreshed from those values, and a spin starts straight away when
			// none is running.
			slotMachineView.getBetMax();
			linesLeftText.setText(slotMachineView.betLines + "");
			linesRightText.setText(slotMachineView.betLines + "");
			linesText.setText(slotMachineView.betLines + "");
			coinsText.setText("$ " + slotMachineView.betPerLine);
			betMaxText.setText("BET $"
					+ (slotMachineView.betLines * slotMachineView.betPerLine));
			switch (slotMachineView.betLines) {
			case 1:
				slotMachineView.payLines = Constants.PAY_LINES_1;
				break;
			case 2:
				slotMachineView.payLines = Constants.PAY_LINES_2;
				break;
			case 3:
				slotMachineView.payLines = Constants.PAY_LINES_3;
				break;
			case 4:
				slotMachineView.payLines = Constants.PAY_LINES_4;
				break;
			case 5:
				slotMachineView.payLines = Constants.PAY_LINES_5;
				break;
			case 6:
				slotMachineView.payLines = Constants.PAY_LINES_6;
				break;
			case 7:
				slotMachineView.payLines = Constants.PAY_LINES_7;
				break;
			case 8:
				slotMachineView.payLines = Constants.PAY_LINES_8;
				break;
			case 9:
				slotMachineView.payLines = Constants.PAY_LINES_9;
				break;
			case 10:
				slotMachineView.payLines = Constants.PAY_LINES_10;
				break;
			case 11:
				slotMachineView.payLines = Constants.PAY_LINES_11;
				break;
			case 12:
				slotMachineView.payLines = Constants.PAY_LINES_12;
				break;
			case 13:
				slotMachineView.payLines = Constants.PAY_LINES_13;
				break;
			case 14:
				slotMachineView.payLines = Constants.PAY_LINES_14;
				break;
			case 15:
				slotMachineView.payLines = Constants.PAY_LINES_15;
				break;
			}
			if (!slotMachineView.spinning && slotMachineView.freeSpins <= 100) {
				payoutImage.setVisibility(View.GONE);
				winText.setText("WIN $ 0");
				slotMachineView.spin(slotMachineView.betPerLine);
				slotMachineView.spinning = true;
			}
			slotMachineView.invalidate();
			break;
		case R.id.btnautobet:
			// Auto-bet is toggled through gameOver, and only while no free spins are left. The tab
			// image follows the flag.
			if (slotMachineView.freeSpins <= 0) {
				slotMachineView.gameOver = !slotMachineView.gameOver;
				if (slotMachineView.gameOver) {
					((ImageView) findViewById(R.id.btnautobet))
							.setImageBitmap(ShopUtils.loadAssetBitmap(this,
									ThemeAssets.themeDirectory
											+ "auto_bet_tab_clicked.png"));
				} else {
					((ImageView) findViewById(R.id.btnautobet))
							.setImageBitmap(ShopUtils.loadAssetBitmap(this,
									ThemeAssets.themeDirectory
											+ "auto_bet_tab.png"));
				}
			}
			break;
		case R.id.btnspin:
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				try {
					clickSound.start();
				} catch (Exception e) {
				}
			}
			if (!slotMachineView.spinning && slotMachineView.freeSpins <= 100) {
				// When the bet exceeds coins, updateBetDisplay is called before the spin.
				if (slotMachineView.betPerLine * slotMachineView.betLines > slotMachineView.coins) {
					slotMachineView.updateBetDisplay();
				}
				// This break leaves the whole switch, so with no coins the spin is skipped.
				if (slotMachineView.coins <= 0)
					break;
				payoutImage.setVisibility(View.GONE);
				winText.setText("WIN $ 0");
				slotMachineView.spin(slotMachineView.betPerLine);
				slotMachineView.spinning = true;
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keep-screen-on and fullscreen are added before any content is set. The order of what
		// follows matters: settings and the bar images must exist before initGame, and the banner
		// can only load after initGame has inflated the layout.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		settings = MapPreferences.getInstance(this);
		progressBarBitmaps = new Bitmap[20];
		for(int i = 1; i <= progressBarBitmaps.length; i++) {
			// File i.png goes to slot i-1, so the array holds 1.png through 20.png.
			progressBarBitmaps[i-1] = ShopUtils.loadAssetBitmap(this, "progres_bar/" + i + ".png"); 
		}
		initGame();
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Please wait while sharing...");
		createInterstitialAd();
		loadBannerAd();
	}

	@Override
	protected void onDestroy() {
		// Ends FrameAnimTask's loop, which would otherwise hold AsyncTask's one thread for ever.
		slotMachineView.blurActive = false;
		// The view frees its own bitmaps. The static progressBarBitmaps array keeps its references
		// after the activity is destroyed.
		slotMachineView.recycleBitmaps();
		// backgroundMusic is the view's loseSound, released with it.
		if (welcomeMusic != null)
			welcomeMusic.release();
		if (clickSound != null)
			clickSound.release();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, but it only leaves the screen when no spin is running.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!slotMachineView.spinning) {
				Intent mainActIntent = new Intent(this,
						MainActivity.class);
				mainActIntent.putExtra("class", "PlayGameActivity");
				startActivity(mainActIntent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens the settings popup once the button position is known. Every other key
		// returns false without calling super.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)) {
				clickSound.start();
			}
			if (settingPosition != null)
				showSettingsPopup(this, settingPosition);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// autoMode is true while the activity is paused and set back to false in onResume.
		slotMachineView.autoMode = true;
		if (backgroundMusic.isPlaying()) {
			backgroundMusic.pause();
		}
		if (effectSound != null && effectSound.isPlaying()) {
			effectSound.pause();
		}
		if (effectSound2 != null && effectSound2.isPlaying()) {
			effectSound2.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts only when sound is enabled, because onPause paused it unconditionally.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				Constants.SOUND_ENABLED, true)) {
			backgroundMusic.start();
		}
		slotMachineView.autoMode = false;
		// The balance is re-read on every resume, so coins bought in ShopActivity show when the
		// player returns.
		databaseHelper.open();
		dbCursor = databaseHelper.queryAllUsers();
		playerRecord = databaseHelper.findUser(userName, dbCursor);
		dbCursor.close();
		databaseHelper.close();
		slotMachineView.coins = Integer.parseInt(playerRecord.getCredits());
		yourCoinsText.setText("$"
				+ ShopUtils.addThousandsSeparators(slotMachineView.coins + ""));
		// With no coins, spinning stays true, which blocks spin, line, bet and back taps while the
		// view shows its out-of-coins dialog.
		if (slotMachineView.coins <= 0) {
			slotMachineView.spinning = true;
			slotMachineView.showMissCoinsDialog();
		} else {
			slotMachineView.spinning = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// sessionCallback is added here and removed in onStop; keep the two calls paired.
		Session.getActiveSession().addCallback(sessionCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Re-reads both buttons' screen positions on every focus change, gained or lost, so the
		// popups follow any layout shift.
		int settingLoc[] = new int[2];
		ImageView settingButton = (ImageView) findViewById(R.id.btnsetting);
		settingButton.getLocationOnScreen(settingLoc);
		settingPosition = new Point();
		settingPosition.x = settingLoc[0];
		settingPosition.y = settingLoc[1];
		int shareLoc[] = new int[2];
		ImageView shareButton = (ImageView) findViewById(R.id.btnshare);
		shareButton.getLocationOnScreen(shareLoc);
		sharePosition = new Point();
		sharePosition.x = shareLoc[0];
		sharePosition.y = shareLoc[1];
	}

	MapPreferences settings;

	/**
	 * Posts only once the session is usable. A session that is already opened or closed is
	 * reopened through openActiveSession with login UI allowed, and any other state starts a read
	 * login with sessionCallback.
	 */
	public void shareOnFacebook() {
		Session session = Session.getActiveSession();
		if (session.isOpened() || session.isClosed()) {
			Session.openActiveSession(this, true, sessionCallback);
			// A fourth share is still allowed, since the toast appears only when the count is
			// above 3. The progress dialog is shown before the asynchronous post starts.
			if (getSharesToday() > 3) {
				Toast.makeText(
						this,
						"You have shared more than 3 times today. Please come back on tomorrow",
						Toast.LENGTH_LONG).show();
			} else {
				progressDialog.show();
				postToFeed(Constants.APP_NAME, true);
			}
		} else {
			Session.OpenRequest openRequest = new Session.OpenRequest(this);
			openRequest.setCallback(sessionCallback);
			session.openForRead(openRequest);
		}
	}

	/**
	 * Adds publish_actions and, when the session is not open, asks to open it for publishing, with
	 * SessionErrorListener as the callback.
	 */
	public boolean requestPublishPermission() {
		pendingPermissions.add("publish_actions");
		if (!facebookSession.isOpened()) {
			SessionErrorListener errorListener = new SessionErrorListener(this);
			Session.OpenRequest openRequest = new Session.OpenRequest(this);
			openRequest.setCallback(errorListener);
			openRequest.setPermissions(pendingPermissions);
			// SUPPRESS_SSO makes the Facebook SDK log in through its web dialog instead of single
			// sign-on with the Facebook app.
			openRequest.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
			facebookSession.openForPublish(openRequest);
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void r() {
	}

	@Override
	public void s() {
	}
}
