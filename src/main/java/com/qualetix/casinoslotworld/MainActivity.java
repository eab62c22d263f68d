/*
 * Runs the main menu of the slot game: onCreate loads the layout, an interstitial ad, the stored
 * user name, the views, billing and the Facebook session, in that order. onResume reads the user's
 * coins from the UserStore and may grant a daily login bonus, leaving coinsText for the play
 * button and awardBonusCoins to parse. Button clicks, the menu key and the settings popup all play
 * the click sound only while the sound preference is on, which defaults to on. Facebook shares per
 * day are counted in the default shared preferences under LASTDATE and SHAREPERDAY, and request
 * code 2013 ties the purchase flow to onActivityResult.
 */
package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualetix.casinoslotworld.base.ThemeAssets;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;
import com.dalletia.egyptianslotsfree.shop.UserData;
import com.dalletia.egyptianslotsfree.utilsv3.BillingHelper;
import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeListener;
import com.dalletia.egyptianslotsfree.utilsv3.InventoryFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.Purchase;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.OpenRequest;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.RequestAsyncTask;
import com.facebook.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener 
{
	/**
	 * Static, so every instance shares it; ask4PublishPermission appends "publish_actions" to it
	 * on each call before passing it to the open request.
	 */
	private static final List<String> publishPermissions = new ArrayList<String>();
	static final String facebookAppId = Constants.FACEBOOK_APP_ID;
	private Typeface typeface;
	private ImageButton playButton;	
	private Button shopButton, settingButton, buyButton, backButton;
	/**
	 * Stays null until onWindowFocusChanged records the settings button's screen position; the
	 * settings popup opens only after that.
	 */
	private Point settingButtonLocation;
	/**
	 * Created once in initViews, then opened and closed around each use in onResume and
	 * awardBonusCoins.
	 */
	UserStore coinDatabase;	
	/**
	 * Created in initViews and released in onDestroy; clickSound is restarted by every button
	 * handler when sound is on.
	 */
	MediaPlayer backgroundMusic, clickSound;
	private MediaPlayer exitSound;
	
	/**
	 * Builds a focusable popup 600 pixels wide and shown centred, then gives each row the menu
	 * typeface and a listener that receives the popup so the row can act on it.
	 */
	private void showSettingsPopup(Activity context, Point point) {
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.setting_in_menu_popup,
				viewGroup);
		// On older platform versions a PopupWindow only dismisses on an outside touch or back
		// press when it has a background, which is why an empty BitmapDrawable is set below.
		final PopupWindow pw = new PopupWindow(context);
		pw.setContentView(layout);
		pw.setWidth(600);
		pw.setHeight(LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		// display the popup in the center
		pw.setBackgroundDrawable(new BitmapDrawable());

		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
		final ImageView outerIcon=(ImageView)layout.findViewById(R.id.ivsound);
		final TextView soundView=(TextView)layout.findViewById(R.id.tvsound);
		// The row offers the opposite of the current state: while sound is on, or unset, it shows
		// the sound icon with the sound-off label.
		if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this)
				.getBoolean(Constants.SOUND_ENABLED, true)) 
		{
			outerIcon.setImageResource(R.drawable.settings_sound_icon);
			soundView.setText(getResources().getString(R.string.sound_off));
		} else {
			outerIcon.setImageResource(R.drawable.settings_sound_off_icon);
			soundView.setText(getResources().getString(R.string.sound_on));
		}

		LinearLayout helpLayout = (LinearLayout) layout
				.findViewById(R.id.llhelp);
		TextView tvhelp = (TextView) layout.findViewById(R.id.tvhelp);
		tvhelp.setTypeface(typeface);
		helpLayout.setOnClickListener(new HelpClickListener(MainActivity.this,pw));
		
		LinearLayout soundLayout = (LinearLayout) layout
				.findViewById(R.id.llsound);
		TextView tvsound = (TextView) layout.findViewById(R.id.tvsound);
		
		tvsound.setTypeface(typeface);
		soundLayout.setOnClickListener(new SoundToggleListener(MainActivity.this,outerIcon,soundView,pw));
		
		LinearLayout aboutLayout = (LinearLayout) layout
				.findViewById(R.id.llabout);
		TextView tvabout = (TextView) layout.findViewById(R.id.tvabout);
		tvabout.setTypeface(typeface);
		aboutLayout.setOnClickListener(new AboutClickListener(MainActivity.this,pw));

		LinearLayout signoutLayout = (LinearLayout) layout
				.findViewById(R.id.llsignout);
		TextView tvsignout = (TextView) layout.findViewById(R.id.tvsignout);
		tvsignout.setTypeface(typeface);
		signoutLayout.setOnClickListener(new SignOutClickListener(MainActivity.this,pw));

		final LinearLayout shareviafacebook = (LinearLayout) layout
				.findViewById(R.id.llshareviafacebook);
		TextView tvshareviafacebook = (TextView) layout.findViewById(R.id.tvshareviafacebook);
		tvshareviafacebook.setTypeface(typeface);
		// The share row is hidden once three or more shares are counted today; getSharesToday also
		// resets the count when the date has changed.
		if(getSharesToday()>2) shareviafacebook.setVisibility(View.GONE);
		shareviafacebook.setOnClickListener(new MainShareClickListener(MainActivity.this,shareviafacebook,pw));
		
		final LinearLayout sharehighestwin = (LinearLayout) layout
				.findViewById(R.id.llsharehighestwin);
		TextView highestwintext = (TextView) layout.findViewById(R.id.tvsharehighestwin);
		highestwintext.setTypeface(typeface);
		sharehighestwin.setOnClickListener(new MainWinShareClickListener(MainActivity.this,pw));

	}



	/**
	 * Posts a feed entry with the given title, a store link built from the package name and a
	 * fixed picture, using the active session; the request runs asynchronously and
	 * MainShareRewardCallback gets the reply along with the freecoin flag.
	 */
	void postToFacebook(String highestwin,Boolean freecoin) 
	{
		Bundle postParams = new Bundle();
		postParams.putString("name", highestwin);
		postParams.putString("link","https://play.google.com/store/apps/details?id="+getPackageName());
		postParams.putString("picture",Constants.SHARE_PICTURE_URL);
		
		    Request request = new Request(Session.getActiveSession(), "me/feed", postParams, HttpMethod.POST,
		    		new MainShareRewardCallback(MainActivity.this,freecoin));
		    RequestAsyncTask task2 = new RequestAsyncTask(request);
		    task2.execute();
	}
	
	ProgressDialog shareProgressDialog;
	
	/**
	 * Read in onKeyDown, where true makes the back key end the process at once.
	 */
	boolean exitConfirmed = false;

	private String userName;

	String coinsText;

	public BillingHelper billingHelper;
	
	/**
	 * Consumes the purchase and reports it handled whatever the outcome.
	 */
	final boolean handlePurchase(Purchase p) {
		p.consume();
		return true;
	}
	
	
	private void checkLaunchSource()
	{
		// the launcher only runs when the activity was started without a "class" extra
		try
		{
			// getStringExtra returns null when the extra is absent, so equalsIgnoreCase throws a
			// NullPointerException that the catch turns into the launch; the comparison result is
			// discarded, so any non-null value skips the launcher.
			getIntent().getStringExtra("class").equalsIgnoreCase("PlayGameActivity");
		}
		catch(Exception e)
		{
			new ClassLauncher().launch(this);
		}
	}

	
	/**
	 * Reads the billing public key from resources and starts asynchronous setup, with
	 * MainBillingListener receiving the result; startSubscription calls this again when a purchase
	 * attempt finds billing in a bad state.
	 */
	private void initBilling()
	{
		String base64EncodedPublicKey = getResources().getString(R.string.inappPublicKey);

		billingHelper = new BillingHelper((Context)this, base64EncodedPublicKey);
		billingHelper.enableDebugLogging(true);
		billingHelper.startSetup(new MainBillingListener(this));
	}

	
	private void setupBackgrounds() 
	{
		// Must run before the asset paths below, because they are built from
		// ThemeAssets.themeDirectory.
		ThemeAssets.initTheme(this);
        
		ImageButton n=(ImageButton) findViewById(R.id.btnplay);
		n.setImageBitmap(ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory+"play_now_button.png"));
		
		Drawable frameview=new BitmapDrawable(getResources(),ShopUtils.loadAssetBitmap(this, ThemeAssets.themeDirectory+"top_bar.png"));
		   
		if(frameview!=null)
			((RelativeLayout) findViewById(R.id.top)).setBackgroundDrawable(frameview);
		
		((RelativeLayout) findViewById(R.id.layoutmain)).setBackgroundResource(R.drawable.map);
    }

	
	Session.StatusCallback sessionCallback = new MainSessionListener(MainActivity.this);

    public Session facebookSession;
    
    /**
     * Reuses the active session unless there is none or it is closed; otherwise it builds a new
     * one for the configured app id and makes it the active session.
     */
    final Session openFacebookSession() {
        Session session = Session.getActiveSession();
        if (session == null || session.getState().isClosed()) {
            session = new Session.Builder(this).setApplicationId(facebookAppId).build();
            Session.setActiveSession(session);
        }
        return session;
    }
    
	InterstitialAd interstitialAd;
    
	/**
	 * Loads the interstitial as soon as the activity is created, so it can be ready later;
	 * InterstitialAdListener receives its events.
	 */
	private void createInterstitialAd() {
	    Log.e("createAdmobInterstitialAds", "ok");
		interstitialAd = new InterstitialAd(this);   
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_instertial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		interstitialAd.loadAd(adRequest);
	    Log.e("createAdmobInterstitialAds", "ok 1");
	}
		
	/**
	 * Runs once from onCreate after setContentView, because every findViewById here needs the
	 * inflated layout; it also creates coinDatabase, which onResume uses right away.
	 */
	public void initViews() 
	{
		facebookSession=openFacebookSession();
  		backgroundMusic = MediaPlayer.create(getBaseContext(), R.raw.background_music);
		backgroundMusic.setLooping(true);
		
		exitSound = MediaPlayer.create(getBaseContext(), R.raw.exitsound);

		setupBackgrounds();
		
		clickSound = MediaPlayer.create(getBaseContext(), R.raw.click);
		
		typeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);

		buyButton = (Button) findViewById(R.id.btnbuy);	
		buyButton.setOnClickListener(MainActivity.this);
		playButton = (ImageButton) findViewById(R.id.btnplay);
		playButton.setOnClickListener(MainActivity.this);

		// The four-argument ScaleAnimation scales about the top-left corner; with 500 ms per pass,
		// REVERSE and INFINITE, the button grows from 90% to full size and back in an endless
		// one-second cycle.
		ScaleAnimation growAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f);
		growAnimation.setDuration(500);
		growAnimation.setFillEnabled(true);
		growAnimation.setRepeatMode(Animation.REVERSE);
		growAnimation.setRepeatCount(Animation.INFINITE);
		growAnimation.setFillAfter(true);
		playButton.startAnimation(growAnimation);

		settingButton = (Button) findViewById(R.id.ivsetting);
		settingButton.setOnClickListener(MainActivity.this);

		backButton = (Button) findViewById(R.id.btnback);
		backButton.setOnClickListener(MainActivity.this);

		shopButton = (Button) findViewById(R.id.btnopenshop);
		shopButton.setOnClickListener(MainActivity.this);
		
		coinsView = (TextView) findViewById(R.id.tvyourcoins);
		coinsView.setTypeface(typeface);	
		// Shows the COINS preference, 1000 by default, only until onResume replaces it with the
		// credits stored in the database.
		coinsView.setText("$"+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getInt("COINS", 1000));

	    // The dialog is only built here; the play button shows it while the FIRST preference is
	    // still true.
	    showTosDialog();

	    findViewById(R.id.buy_subcription).setOnClickListener(this);
		
		if(coinDatabase == null)
		coinDatabase = new UserStore(getBaseContext());	
		
	} 
	
	
	/**
	 * Shows a transparent, untitled dialog offering the shop, a Facebook share or dismissal; each
	 * listener receives the dialog.
	 */
	public void showNotEnoughCoinsDialog()
	{
		     
		     final Dialog coinsDialog = new Dialog(MainActivity.this);
    		 coinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		 coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    		 coinsDialog.setContentView(R.layout.miss_coins_dialog);
		     coinsDialog.show();
		     ImageView buycoinsbutton=(ImageView)coinsDialog.findViewById(R.id.ivbuycoins);
		     buycoinsbutton.setOnClickListener(new ShopClickListener(MainActivity.this,coinsDialog));
		         
		     ImageView shareviafacebookbtn=(ImageView)coinsDialog.findViewById(R.id.ivfacebook);
		     // This dialog hides sharing only above three shares today, while the settings popup
		     // hides it above two.
		     if(getSharesToday()>3) shareviafacebookbtn.setVisibility(View.GONE);
		    	 
		     shareviafacebookbtn.setOnClickListener(new ShareClickListener(MainActivity.this,coinsDialog));
		     
		     ImageView nothanksbutton=(ImageView)coinsDialog.findViewById(R.id.ivnothanks);
		     nothanksbutton.setOnClickListener(new DismissDialogListener(MainActivity.this,coinsDialog));		      
		 	             
	}
	
	private Bitmap tosBackground;

	Dialog tosDialog;
	
	String mimeType="text/html";
	String encoding="utf-8";
	
	
	/**
	 * Builds but does not show the terms dialog: a background downsampled at 300, an accept button
	 * handled by PlayClickListener, a cancel button handled by ExitClickListener, and the raw tos
	 * HTML in a transparent WebView.
	 */
	public void showTosDialog()
	{
		 tosDialog = new Dialog(MainActivity.this);
		 tosDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 tosDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		 tosDialog.setContentView(R.layout.tos_dialog);
		 
		 RelativeLayout layoutbg=(RelativeLayout)tosDialog.findViewById(R.id.rlroot);
		 
	     tosBackground=ShopUtils.decodeSampledBitmap(R.drawable.tos_pop_up_bg, MainActivity.this,300);
         if(tosBackground!=null) layoutbg.setBackgroundDrawable(new BitmapDrawable(getResources(),tosBackground));
         
         
 	    ImageView buycoinsbutton=(ImageView)tosDialog.findViewById(R.id.ivaccept);
	    
	    buycoinsbutton.setOnClickListener(new PlayClickListener(MainActivity.this));
	         
        ImageView nothanksbutton=(ImageView)tosDialog.findViewById(R.id.ivcancel);
	     nothanksbutton.setOnClickListener(new ExitClickListener(MainActivity.this));		
	     
		 WebView infoPageWebView=(WebView)tosDialog.findViewById(R.id.webview);
    	 infoPageWebView.setBackgroundColor(0x00000000);
	     WebSettings webSettings=infoPageWebView.getSettings();
   	     webSettings.setJavaScriptEnabled(true);
   	     // With a null base URL the HTML has no origin to resolve relative links against, so it
   	     // has to be self-contained.
   	     infoPageWebView.loadDataWithBaseURL(null,ShopUtils.readRawResource(getBaseContext(), R.raw.tos),mimeType,encoding,null); 
   	     
	}
	
	
	/**
	 * Adds one to SHAREPERDAY, e.g. 2 becomes 3, without touching LASTDATE; only getSharesToday
	 * resets the count when the day changes.
	 */
	public void incrementShareCount() 
	{
		 int sharesToday=PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getInt("SHAREPERDAY",0);
		 (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()).putInt("SHAREPERDAY", (sharesToday+1)).commit();
	}
	

	/**
	 * This has a side effect: on a new day it stores today's date, starts the count again and returns 0. Time.month is
	 * 0-based, so the key reads year-month-day with January as 0. The "11111" default never equals
	 * such a key, so the first call takes the new-day branch.
	 */
	public int getSharesToday() 
	{
		int sharesPerDay=0;

		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();

		String currentDate=today.year+"-"+today.month+"-"+today.monthDay;	

		String lastDate=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("LASTDATE", "11111");

		if(currentDate.equals(lastDate))
		{
			sharesPerDay=PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getInt("SHAREPERDAY", 0);
		}
		else
		{
			(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()).putString("LASTDATE",currentDate).putInt("SHAREPERDAY",0).commit();
		}

		return sharesPerDay;
	}
	
	Dialog bonusDialog;
	/**
	 * Keeps the dialog in the bonusDialog field; it closes on an outside touch or through the OK
	 * button's listener.
	 */
	public void showShareBonusDialog() 
	{
		bonusDialog = new Dialog(MainActivity.this);
		bonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		bonusDialog.setContentView(R.layout.bonus_for_share_dialog);
		bonusDialog.show();
		bonusDialog.setCanceledOnTouchOutside(true);

		Button ok=(Button)bonusDialog.findViewById(R.id.btnok);
		ok.setOnClickListener(new CloseDialogListener(MainActivity.this));
		
	}
	
	/**
	 * Starts a publish login only while the session is not open; SUPPRESS_SSO makes the login use
	 * the dialog instead of single sign-on, and the method returns false in both cases.
	 */
	public boolean ask4PublishPermission() 
	{	
		publishPermissions.add("publish_actions");	
		if (!facebookSession.isOpened())
		{
			SessionStatusCallback sessionCallback = new SessionStatusCallback(MainActivity.this);
			Session.OpenRequest openRequest = new Session.OpenRequest(MainActivity.this);
			openRequest.setCallback(sessionCallback);
			openRequest.setPermissions(publishPermissions);
			openRequest.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
			facebookSession.openForPublish(openRequest);
		}
		return false;
	}
	
	/**
	 * Lets background callbacks run MainInterstitialRunnable on the UI thread.
	 */
	public void refreshOnUiThread()
	{
		runOnUiThread(new MainInterstitialRunnable(MainActivity.this));
	}

	  
	/**
	 * Adds 3000 to the parsed coinsText, e.g. "1500" becomes 4500, updates the label and writes
	 * the total for userName, toasting the result; coinsText must already hold a number, which
	 * onResume provides.
	 */
	void awardBonusCoins()
	{
		int total = Integer.parseInt(coinsText);
		total += 3000;
		coinsText = String.valueOf(total);	
		coinsView.setText("$"+ShopUtils.addThousandsSeparators(coinsText));
		coinDatabase.open();
		if(coinDatabase.updateCoins(userName,""+total)) 
		{
			Toast.makeText(getBaseContext(), "Successful", Toast.LENGTH_LONG).show();
		} 
		else 
		{
			Toast.makeText(getBaseContext(), "UnSuccessful", Toast.LENGTH_LONG).show();
		}			  
		coinDatabase.close();
	}
	
	/**
	 * Only a successful result for request 2013, the code startSubscription passes to the purchase
	 * flow, goes to the billing helper; every other result, including a cancelled purchase, goes
	 * to the active Facebook session.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK || requestCode != 2013) 
		{
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
		else
		{
			try 
			{
				if (!billingHelper.handleActivityResult(requestCode, resultCode,data)) 
				{
					super.onActivityResult(requestCode, resultCode, data);
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Each branch plays the click sound first when sound is enabled, then runs its action.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnbuy:
			if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
				clickSound.start();
			}
			startActivity(new Intent(MainActivity.this, ShopActivity.class));
			break;
		case R.id.btnback:
			if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
				clickSound.start();
			}
			// With sound on, the exit sound plays, the music stops and the completion listener
			// takes over; with sound off the activity finishes at once.
			if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
			    try {

			        exitSound.start();
			        backgroundMusic.stop();
			        exitSound.setOnCompletionListener(new BackButtonExitOnCompletionListener(MainActivity.this));

			    } catch (Exception e)
			    {
			        e.printStackTrace();
			    }
			} else {
			    finish();
			}
			break;
		case R.id.ivsetting:
			if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
				clickSound.start();
			}
			if(settingButtonLocation != null) {
				showSettingsPopup(MainActivity.this, settingButtonLocation);
			}
			break;
		case R.id.btnopenshop:
			if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
				clickSound.start();
			}
			startActivity(new Intent(MainActivity.this, ShopActivity.class));
			break;
		// While FIRST is true, play opens the terms dialog instead of the game, and does nothing
		// if that dialog is missing or already showing.
		case R.id.btnplay:
			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("FIRST", true)) {
				if (tosDialog == null || tosDialog.isShowing()) {
					break;
				}
				tosDialog.show();
			} else {
				if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
					try {
						clickSound.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The game needs more than one coin: 1 opens the not-enough-coins dialog and 2
				// starts the game; finish() keeps the menu off the back stack.
				if(Integer.parseInt(coinsText)>1) {
					startActivity(new Intent(MainActivity.this, PlayGameActivity.class));
					finish();
				} else {
					showNotEnoughCoinsDialog();
				}
			}
			break;
	    case R.id.buy_subcription:
	    	startSubscription();
	        break;
		}
	}
	
	/**
	 * Resets the helper and launches the purchase for SKU_PREFIX followed by "5" with request code
	 * 2013; if billing is in a bad state, setup is restarted and the user has to tap again.
	 */
	private void startSubscription() 
	{
		if(billingHelper !=null)billingHelper.reset();
		try 
		{				
			// launch the purchase UI
			billingHelper.launchPurchaseFlow(
					(Activity) MainActivity.this, Constants.SKU_PREFIX+"5", 2013,
					billingCallback, "");
		} catch (IllegalStateException e) 
		{
			initBilling();
			e.printStackTrace();      
		}
	}
	
	/**
	 * These listeners are built when the instance is constructed, each holding this activity.
	 */
	InventoryFinishedListener purchaseObserver = new InventoryLoadedListener(MainActivity.this);
	
	OnConsumeFinishedListener billingCallback = new PurchaseListener(MainActivity.this);
	
	OnConsumeListener inventoryListener = new NoOpPurchaseListener(
			MainActivity.this) ;
	
	/**
	 * Opened in onResume for the user lookup and closed again before onResume returns.
	 */
	private Cursor mUserCursor = null;
	
	UserData currentUser;
	
	  /**
	   * userName is read before initViews and initBilling, and the Facebook session is set up
	   * after billing.
	   */
	  @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_main);
		  
		  createInterstitialAd();
		  
		  userName = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("USER", "NULL");
		  
		  
		  initViews();
	
		  initBilling();
		  
		  checkLaunchSource();
		  
		  shareProgressDialog = new ProgressDialog(MainActivity.this);
	      shareProgressDialog.setCancelable(true);
	      shareProgressDialog.setMessage("Please wait while sharing...");
		  
		    //setup facebook stuff.
		    Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		    Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
	        
		    Session session = Session.getActiveSession();
		    // Only without an active session: the session is restored from saved state when
		    // possible, otherwise created new, and a session with a cached token is opened for
		    // reading right away without a login prompt.
		    if (session == null) {
		        if (savedInstanceState != null) {
		            session = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
		        }
		        if (session == null) {
		            session = new Session(this);
		        }
		        Session.setActiveSession(session);
		        if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED))
		        {
		            Session.OpenRequest oRequest = new Session.OpenRequest(this);
		            oRequest.setCallback(sessionCallback);
		            session.openForRead(oRequest);
		        }
		    }
		    
	  }
	  
	  
			  
	  /**
	   * Releases the three players and disposes billing; billingHelper is nulled in finally even
	   * if dispose throws, so a later startSubscription skips the reset.
	   */
	  @Override
		  protected void onDestroy()
		  {				  
		      super.onDestroy();
		      backgroundMusic.release();
		      exitSound.release();
		      clickSound.release();
		      
				if (billingHelper != null) 
				{										
					try
					{
						billingHelper.dispose();
					}
					catch (IllegalArgumentException e)
					{
						e.printStackTrace();
					}
					finally 
					{
						billingHelper=null;
					}
				}
		      
	}
	  

	/**
	 * Consumes the back press so the default finish never runs: it ends the process at once if
	 * exitConfirmed is set or sound is off, and otherwise plays the exit sound and lets its
	 * completion listener finish the exit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
	    {
	        if (exitConfirmed) 
	    	{
	        	System.exit(0);
			}  
	        
	        
	        if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) {
				        exitSound.start();
				        exitSound.setOnCompletionListener(new ExitOnCompletionListener(MainActivity.this));
				        backgroundMusic.stop();
				} else {
				    System.exit(0);
				}
	        
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	

	  

	
	/**
	 * The menu key opens the same settings popup as the settings button; other keys return false
	 * without reaching super.
	 */
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        switch (keyCode) 
        {
            case KeyEvent.KEYCODE_MENU:
        
                if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) 
    			{
    				clickSound.start();
    			}
        		if(settingButtonLocation != null) 
        		{
        		    showSettingsPopup(MainActivity.this, settingButtonLocation);
        		}
        		
                handled = true;
                break;
        }
        return handled;
    }
	
	  /**
	   * Pauses the looping music; onResume starts it again only if sound is enabled.
	   */
	  @Override
	  protected void onPause() 
	  {
	      super.onPause();
	      backgroundMusic.pause();
	  }
	  
	  
	  /**
	   * Set in onResume; the local lastRewardDate declared there shadows the field for the date
	   * part.
	   */
	  private String currentDate,lastRewardDate;

	  /**
	   * Reopens the database, looks up the user named by the USER preference ("NULL" if unset),
	   * loads their credits into coinsText and applies the daily login reward before updating the
	   * label.
	   */
	  @Override
	  protected void onResume()
	  {
	      super.onResume();
	      if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(Constants.SOUND_ENABLED, true)) 
		  {
			backgroundMusic.start();
	      }
	      
		  coinDatabase.open();
		  mUserCursor = coinDatabase.queryAllUsers();
		  currentUser = coinDatabase.findUser((String)PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"),mUserCursor);
		  coinsText = currentUser.getCredits();
		  
		  
		  Time today = new Time(Time.getCurrentTimezone());
		  today.setToNow();	
		  this.currentDate=today.year+"-"+today.month+"-"+today.monthDay;
		
		  // stored as "<date>-<consecutive login days>"
		  this.lastRewardDate=currentUser.getTotal();
			
		  // Splits at the last hyphen, so a stored "Y-2-7-3" gives day count "3" and date "Y-2-7".
		  String lastRewardDay=lastRewardDate.substring(lastRewardDate.lastIndexOf("-")+1,lastRewardDate.length());
			
		  String lastRewardDate=this.lastRewardDate.substring(0,this.lastRewardDate.lastIndexOf("-"));
		
		  int lastDay=Integer.parseInt(lastRewardDay);  

			  // Any date other than the stored one increments the count: going from 3 to 4 adds 4
			  // × 1000 coins, and going from 4 to 5 or higher adds nothing, but the new count is
			  // still stored with today's date.
			  if(!lastRewardDate.equals(currentDate)) 
			  {
				  lastDay++;	
				  System.out.println("At resume");
				  if(lastDay<5) 
				  {
					  int dumbCoins = Integer.parseInt(coinsText);
					  dumbCoins+=lastDay*1000;
					  coinDatabase.updateCoins(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"),""+dumbCoins);
					  coinsText = ""+dumbCoins;
				  }			
				  coinDatabase.updateLastLogin(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("USER", "NULL"),currentDate+"-"+String.valueOf(lastDay));
			  }			  
		  coinsView.setText("$"+ShopUtils.addThousandsSeparators(""+coinsText));
		      
		  // Both the cursor and the database are closed after all reads and updates for this
		  // resume.
		  mUserCursor.close();
		  coinDatabase.close();
	   }
	    
	    
	    
	    /**
	     * Assigned in initViews and updated by onResume and awardBonusCoins.
	     */
	    TextView coinsView;
	    
	    /**
	     * Registers the session callback while the activity is visible; onStop removes it. Both
	     * expect onCreate to have set an active session.
	     */
	    @Override
	    public void onStart() 
	    {
	        super.onStart();
	        Session.getActiveSession().addCallback(sessionCallback);
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	        Session.getActiveSession().removeCallback(sessionCallback);
	    }
	  
	    
	   
	    
	    /**
	     * Records the settings button's screen position on every focus change, gained or lost; the
	     * settings popup does not open until this has run.
	     */
	    @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        int viewLocation[] = new int[2];
	        ((Button) findViewById(R.id.ivsetting)).getLocationOnScreen(viewLocation);
	        settingButtonLocation = new Point();
	        settingButtonLocation.x = viewLocation[0];
	        settingButtonLocation.y = viewLocation[1];        
	    }
	  
}
