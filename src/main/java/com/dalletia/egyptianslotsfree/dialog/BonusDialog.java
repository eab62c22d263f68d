/*
 * Shows the daily bonus screen. The "bonuscoins" intent extra picks a coin frame animation, which
 * BonusAnimationStarter starts after onCreate returns, and a tap anywhere on the root layout
 * closes the activity.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qualetix.casinoslotworld.R;

public class BonusDialog extends Activity implements View.OnClickListener {

	private Button okButton;
	ImageView dayView;
	private int[] dayIconIds = new int[]{R.drawable.icn_day_1_clicked,R.drawable.icn_day_2_clicked,R.drawable.icn_day_3_clicked,R.drawable.icn_day_4_clicked};
	private int[] coinIconIds = new int[]{R.drawable.bonus_coins_day_1,R.drawable.bonus_coins_day_2,R.drawable.bonus_coins_day_3,R.drawable.bonus_coins_day_4};
	AnimationDrawable coinAnimation;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonus_dialog);
		
		okButton = (Button)findViewById(R.id.btnok);
		dayView = (ImageView)findViewById(R.id.btnBonusDay);
		// A missing extra gives 0, which skips the animation; a value n uses coinIconIds[n-1], so
		// 1 shows the first entry.
		int bonusCoinIndex = getIntent().getIntExtra("bonuscoins", 0);
		if (bonusCoinIndex>0)
		{
			dayView.setBackgroundResource(coinIconIds[bonusCoinIndex-1]);
			coinAnimation = (AnimationDrawable)dayView.getBackground();
			// Posting defers start() until the view's message queue runs it, after onCreate has
			// returned.
			dayView.post(new BonusAnimationStarter(this));   
		}
		findViewById(R.id.lay_bonus_dialog).
		setOnClickListener(this);

	}

	/**
	 * Registered on the root layout, so any tap on the screen finishes the activity.
	 */
	@Override
	public void onClick(View view) {
		finish();
	}

}
