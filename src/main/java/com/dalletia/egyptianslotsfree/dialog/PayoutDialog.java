/*
 * Full-screen activity that shows a payout table image chosen by the current map from
 * MapPreferences. The image is decoded from assets, set as the root layout's background and slid
 * in with the intobottom animation; the close image finishes the activity.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualetix.casinoslotworld.R;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;

public class PayoutDialog extends Activity {

	private LinearLayout rootLayout;
	MapPreferences payoutPicker;
	private Animation introAnimation;
	private ImageView closeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payout_dialog);

		payoutPicker = MapPreferences.getInstance(this);
		// The image number is (map + 1) % 8, so map 0 gives payout1.png and map 7 wraps to
		// payout0.png.
		String path = "drawable/payout"+(payoutPicker.getCurrentMap()+1)%8+".png";
		rootLayout = (LinearLayout)findViewById(R.id.root);
		closeView = (ImageView)findViewById(R.id.ivclose);

		Bitmap b = ThemeAssets.decodeSampledAsset(this, path, 800, 480);
		BitmapDrawable bd = new BitmapDrawable(b);
		rootLayout.setBackgroundDrawable(bd);
		System.gc();
		closeView.setOnClickListener(new PayoutCloseListener(this));
		introAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.intobottom);
		rootLayout.startAnimation(introAnimation);
	}

}
