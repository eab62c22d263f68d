/*
 * Caches one shop row's views so a recycled row skips repeated findViewById lookups.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout itemLayout;
	TextView priceView;
	TextView creditsView;
	TextView bonusView;
	TextView totalView;
	ImageView buyButton;
}
