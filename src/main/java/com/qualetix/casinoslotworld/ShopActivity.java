/*
 * Shows the coin packages in a list and sells them through in-app billing. onCreate starts
 * BillingHelper setup before initViews, because the ShopAdapter is built with that helper.
 * Purchase results return through onActivityResult, which lets the helper claim them first. The
 * background bitmap, the music player and the helper are all released in onDestroy.
 */
package com.qualetix.casinoslotworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.shop.ShopAdapter;
import com.dalletia.egyptianslotsfree.shop.ShopItem;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;
import com.dalletia.egyptianslotsfree.utilsv3.BillingHelper;
import com.dalletia.egyptianslotsfree.utilsv3.InventoryFinishedListener;

import java.util.ArrayList;

public class ShopActivity extends Activity implements View.OnClickListener{
	private ImageView backButton;
	
	//List view
	private ListView itemList;
	private ShopAdapter shopAdapter;
	private ArrayList<ShopItem> items;
	private Typeface typeface;
	
	private MediaPlayer musicPlayer;
	public BillingHelper billing;
	private TextView priceText, creditsText, bonusText, totalText, titleText;
	private Bitmap background;
	private LinearLayout rootLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity);
		setupBilling();		

		initViews();
	}


	public void initViews()
	{
		rootLayout = (LinearLayout)findViewById(R.id.llroot);
		
		
		if (background != null && !background.isRecycled())
			background.recycle();
		// Decoded with sampling to the display width; an earlier bitmap that is not yet recycled
		// is recycled first.
		background = ShopUtils.decodeSampledBitmap(R.drawable.buy_coins_bg, this, getWindowManager().getDefaultDisplay().getWidth());
		if (background != null)
			rootLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), background));
		
		musicPlayer = MediaPlayer.create(getBaseContext(),
				R.raw.background_music);
		musicPlayer.setLooping(true);
		typeface = Typeface.createFromAsset(getAssets(), Constants.SHOP_FONT);
		backButton = (ImageView) findViewById(R.id.btnback);
		backButton.setOnClickListener(this);
		itemList = (ListView)findViewById(R.id.lvitems);
		items = new ArrayList<ShopItem>();
		// The fourth string is the sum of the second and third, here 300,000 + 200,000 = 500,000;
		// the column headers are price, credits, bonus and total.
		items.add(new ShopItem("$99.99", "$300,000", "$200,000", "$500,000"));
		items.add(new ShopItem("$49.99", "$70,000", "$60,000", "$130,000"));
		items.add(new ShopItem("$29.99", "$40,000", "$30,000", "$70,000"));
		items.add(new ShopItem("$9.99", "$10,000", "$4,000", "$14,000"));
		items.add(new ShopItem("$3.99", "$2,000", "$1,000", "$3,000"));
		shopAdapter=new ShopAdapter(this,R.layout.item,items, billing);
		// A sixth, blank item is appended after the adapter has been given the list.
		items.add(new ShopItem("", "", "", ""));
		itemList.setAdapter(shopAdapter);
	
		priceText = (TextView) findViewById(R.id.price);
		priceText.setTypeface(typeface);
		creditsText = (TextView) findViewById(R.id.credits);
		creditsText.setTypeface(typeface);
		bonusText = (TextView) findViewById(R.id.bonus);
		bonusText.setTypeface(typeface);
		totalText = (TextView) findViewById(R.id.total);
		totalText.setTypeface(typeface);
		titleText = (TextView)findViewById(R.id.tvtitle);
		titleText.setTypeface(typeface);

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			this.finish();
			break;
		}
	}
	/**
	 * Set up everything necessary for in-app billing
	 */
	private void setupBilling() {

				String base64EncodedPublicKey = getResources().getString(
						R.string.inappPublicKey);

				billing = new BillingHelper(this, base64EncodedPublicKey);

				billing.enableDebugLogging(true);

				// BillingSetupListener, built with this activity, receives the outcome of setup.
				billing.startSetup(new BillingSetupListener(this));

	}

	InventoryFinishedListener purchaseListener = new BillingInventoryListener(this) ;

	void showMessage(String message) {

	}

	@Override


	protected void onDestroy() {
		super.onDestroy();
		// Frees the adapter's database, the bitmap, the player and the helper; billing is set to
		// null once disposed.
		shopAdapter.closeDatabase();
			if(background != null)
				background.recycle();
		musicPlayer.release();

		if (billing != null) {
			billing.dispose();
			billing = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		musicPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				Constants.SOUND_ENABLED, true))
			musicPlayer.start();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Pass on the activity result to the helper for handling
		if (!billing.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	

}
