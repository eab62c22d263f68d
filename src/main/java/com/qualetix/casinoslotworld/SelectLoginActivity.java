/*
 * Runs two sign-in routes that end the same way. A Facebook session, taken or built by
 * openFacebookSession, reports through sessionCallback, which is registered only between onStart
 * and onStop, and handleFacebookSession reacts to it. The Google+ client's connection callbacks
 * feed handleSignInState. Both routes look up the player id with the cursor opened in onCreate,
 * which stays open until onDestroy. onStart shows a non-cancellable progress dialog that two of
 * the Google+ callbacks dismiss.
 */
package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.google.android.gms.common.SignInButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen for Facebook and Google+. The first sign-in of an id creates a user row; a sign-in
 * stores the id under "USER", then opens MapLevel.
 */
public class SelectLoginActivity extends Activity implements com.google.android.gms.common.d, com.google.android.gms.common.e {
	private ImageView facebookButton;
	private SignInButton googleSignInButton;

	private ProgressDialog progressDialog;

	public com.google.android.gms.plus.g plusClient;
	com.google.android.gms.common.ConnectionResult connectionResult;

	private UserStore dbHelper;
	private Cursor cursor = null;
	private MediaPlayer musicPlayer;
	MediaPlayer exitSound;
	/**
	 * Shared by all instances; loginWithFacebook appends publish_actions to it.
	 */
	private static final List<String> permissions = new ArrayList<String>();
	public Session session;
	static final String appId = Constants.FACEBOOK_APP_ID;
	private Session.StatusCallback sessionCallback = new LoginSessionCallback(this);

	/**
	 * Works on the active session. An open session whose token has no row gets a row and goes
	 * straight to MapLevel. A known token only rearms the button with a LoginSuccessClickListener,
	 * so the player proceeds on the next tap. A session that is not open swaps the listener for
	 * NoOpClickListener.
	 */
	final void handleFacebookSession() {
		final Session session = Session.getActiveSession();
		if (session.isOpened()) {
			if(dbHelper.findUser(session.getAccessToken(),cursor)==null){
				// An empty cursor means this is the first user, whose row is seeded with "4000"
				// where later users get "0".
				if(cursor.getCount()==0){
					dbHelper.insertUser(session.getAccessToken(), "PASSWORD_PLACEHOLDER", "4000", "0", "2012-01-01","1","0");
				}
				else{
					dbHelper.insertUser(session.getAccessToken(), "PASSWORD_PLACEHOLDER", "0", "0", "2012-01-01","1","0");
				}

				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("USER", session.getAccessToken()).commit();

				startActivity(new Intent(getBaseContext(),MapLevel.class));
				finish();
			}
			else
				facebookButton.setOnClickListener(new LoginSuccessClickListener(this,session));
		} else {
			facebookButton.setOnClickListener(new NoOpClickListener(this));

		}
	}

	final void connectGooglePlus() {
		if (plusClient.d()) {
			plusClient.b();
			plusClient.f();
			plusClient.c();
		}
	}

	private void handleSignInState(boolean connected) {
		if (connected) {
			// Falls back to "unknown" when plusClient.a() is null, so all such sign-ins share one
			// row.
			String personId = "unknown";
			if (plusClient.a() != null) {
				personId = plusClient.a().e();
			}
			if(dbHelper.findUser(personId,cursor)==null)
			{
				if(cursor.getCount()==0){
					dbHelper.insertUser(personId, "PASSWORD_PLACEHOLDER", "4000", "0", "2012-01-01","1","0");
				}
				else
				{
					dbHelper.insertUser(personId, "PASSWORD_PLACEHOLDER", "0", "0", "2012-01-01","1","0");
				}
			}
			// A known id signs in as a new one does, with its row as it stands.
			PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("USER", personId).commit();
			startActivity(new Intent(getBaseContext(),MapLevel.class));
			finish();


		} else if (connectionResult != null && googleSignInButton != null) {
			googleSignInButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reuses the active session unless there is none or it is closed; otherwise it builds a
	 * session for appId and makes it active, and other methods read it back through
	 * Session.getActiveSession().
	 */
	final Session openFacebookSession() {
		Session session = Session.getActiveSession();
		if (null == session || session.getState().isClosed()) {
			session = new Session.Builder(this).setApplicationId(appId).build();
			Session.setActiveSession(session);
		}
		return session;
	}

	@Override
	public void a(Bundle connectionHint) {
		// On the return from sign-out (the "g+" extra) the disconnect runs instead, so the player
		// signs in again only by tapping the button.
		if (connectionResult == null && getIntent().hasExtra("g+"))
			connectGooglePlus();
		else
			handleSignInState(true);
		if (progressDialog.isShowing())
			progressDialog.dismiss();

	}

	@Override
	public void b() {
		handleSignInState(false);
	}

	@Override
	public void a(com.google.android.gms.common.ConnectionResult result) {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		// Stored before handleSignInState runs, so its check sees this result.
		this.connectionResult = result;
		handleSignInState(false);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Every result goes to the session, so a cancelled login is told too.
		Session session = Session.getActiveSession();
		session.onActivityResult(this, requestCode, responseCode, intent);
		// Code 2 is the request code given to the Play services error dialog in onCreateDialog.
		if ((requestCode == 1
				|| requestCode == 2)
				&& responseCode == Activity.RESULT_OK) {
			if (!plusClient.d() && !plusClient.e()) {
				plusClient.c();
			}
		}
	}


	/**
	 * Opens the session for publishing with SUPPRESS_SSO, so the Facebook SDK uses its own login
	 * dialog and not the Facebook app; a session that is already open is left as it is. Always
	 * returns false.
	 */
	public boolean loginWithFacebook() {

		permissions.add("publish_actions");

		if (!session.isOpened()){
			LoginSessionListener listener = new LoginSessionListener(this);
			session.openForPublish(new Session.OpenRequest(this).setCallback(listener).setPermissions(permissions).setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO));
		}

		return false;





	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);

		session = openFacebookSession();

		setContentView(R.layout.select_login_activity);
		
		musicPlayer = MediaPlayer.create(getBaseContext(), R.raw.background_music);
		musicPlayer.setLooping(true);
		exitSound = MediaPlayer.create(getBaseContext(), R.raw.exitsound);
		dbHelper = new UserStore(getBaseContext());

		dbHelper.open();

		cursor = dbHelper.queryAllUsers();

		facebookButton = (ImageView)findViewById(R.id.btnloginface);
		facebookButton.setOnClickListener(new LoginButtonClickListener(this));

		plusClient = new com.google.android.gms.plus.h(this, this, this)
				.b(PlusConfig.ACTIONS)
				.a("https://www.googleapis.com/auth/plus.login")
				.a();

		googleSignInButton = (SignInButton)findViewById(R.id.gsign_in_button);

		// 1 is SignInButton's wide size.
		googleSignInButton.setSize(1);

		if (googleSignInButton != null)
			googleSignInButton.setOnClickListener(new GoogleSignInClickListener(this));
		else Toast.makeText(this, "Google + not available now !!!", Toast.LENGTH_LONG).show();


	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1:
			// 0 means Google Play services are available, so no dialog is needed.
			int errorCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (errorCode == 0) {
				dialog = null;
			} else if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
				// Request code 2 brings this dialog's result back through onActivityResult.
				dialog = com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(errorCode, this, 2);
			} else {
				dialog = new AlertDialog.Builder(this).setMessage(
						R.string.plus_generic_error).setCancelable(true).create();
			}
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Closes what onCreate opened before the superclass runs.
		cursor.close();
		dbHelper.close();
		musicPlayer.release();
		exitSound.release();
		Session.getActiveSession().close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean retVal = true;

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (PreferenceManager
					.getDefaultSharedPreferences(this)
					.getBoolean(Constants.SOUND_ENABLED, true)){
				exitSound.start();
				musicPlayer.stop();
				// With sound on, StopAndFinishRunnable runs 4000 ms later while the exit sound
				// plays; with sound off the activity finishes at once.
				new Handler().postDelayed(new StopAndFinishRunnable(this), 4000);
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the active session in the bundle through the Facebook SDK.
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		final Session currentSession = Session.getActiveSession();
		// Added here and removed in onStop, so the session callback fires only while the activity
		// is started.
		currentSession.addCallback(this.sessionCallback);

		plusClient.c();
		// Shown on every start; a(Bundle) and a(ConnectionResult) dismiss it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(this.sessionCallback);
		plusClient.f();
	}
}
