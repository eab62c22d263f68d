/*
 * Backs the shop list: each row shows a package's price, credits, bonus and total, and its clicks
 * start a purchase. At construction it loads the current user's credits from the user store. The
 * click listeners, consume listeners and purchase handler reach into its package-private fields:
 * selectedIndex is set before a purchase flow starts and read when credits are granted, so it must
 * still name the clicked row when the callback arrives. Credits live in memory and are written
 * back to the store as a string after each grant.
 */
package com.dalletia.egyptianslotsfree.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualetix.casinoslotworld.R;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.utilsv3.BillingHelper;
import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeFinishedListener;
import com.dalletia.egyptianslotsfree.utilsv3.OnConsumeListener;

import java.util.ArrayList;

public class ShopAdapter extends BaseAdapter {

	
	final static String skuPrefix = Constants.SKU_PREFIX;
	
	/**
	 * Read by grantCredits and the purchase handler to pick how many credits to add.
	 */
	int selectedIndex = 0; // this is the value from 0 to 5
	int prices[] = { 500000, 130000, 70000, 14000, 3000, 3000 }; // the price of the packets in clean score
	
	private Cursor cursor = null;
	boolean purchasing = false;
	boolean connected = false;
	
	public Handler handler = new PurchaseHandler(this);
	
	
	/**
	 * Both listeners are built once here and shared by every row; the purchase flow gets
	 * consumeListener, which in turn passes purchaseListener on to consumption.
	 */
	OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);
	OnConsumeListener purchaseListener = new PurchaseConsumedListener(this);
	
	private ArrayList<ShopItem> items;
	private LayoutInflater inflater;
	Activity activity;
	private Typeface typeface;

	UserStore database;
	String userKey;
	private UserData userData;
	
	int credits;
	BillingHelper billing;
	
	public ShopAdapter(Activity activity, int mapNumber,ArrayList<ShopItem> items,BillingHelper billing) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity.getBaseContext());
		
		this.items = items;
		
		database=new UserStore(this.activity.getBaseContext());
		database.open();
		// The user key comes from default shared preferences under "USER", with the string "NULL"
		// when unset; findUser searches the all-users cursor for it.
		userKey=PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).getString("USER", "NULL");
		cursor = database.queryAllUsers();
		userData=database.findUser(userKey,cursor);
		// Throws NumberFormatException if the stored credits are not an integer; a null value
		// arrives as "0" through getCredits.
		credits=Integer.parseInt(userData.getCredits());
		cursor.close();
		
		this.billing = billing;
		typeface = Typeface.createFromAsset(this.activity.getBaseContext().getAssets(), Constants.FONT_PATH);
	}

	
	public ShopItem getItemAt(int index) {
		return items.get(index);
	}

	public void closeDatabase(){
		database.close();
	}
	void logError(String msg) {
		Log.e("TrivialDrive", "**** TrivialDrive Error: " + msg);
		showAlert("Error: " + msg);
	}

	void grantCredits(){
		// Indexes above 4 get a fixed 3000; otherwise the price array gives the amount, e.g.
		// selectedIndex 2 adds 70000.
		if(selectedIndex>4){
			credits += 3000;
		}else{
			credits += prices[selectedIndex];
		}
		database.updateCoins(userKey, "" + credits);
		Toast.makeText(activity.getBaseContext(), "Successful", Toast.LENGTH_LONG).show();
	}
	
	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("TrivialDrive", "Showing alert dialog: " + message);
		bld.create().show();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup vgParent) {
		final ShopItem item = items.get(position);
		
		ItemViewHolder holder;
		// New rows are inflated and their views cached in a holder stored as the view tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item, null);
			
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout_info);
			
			holder.priceView = (TextView) convertView.findViewById(R.id.tvprice);
			holder.priceView.setTypeface(typeface);
			
			holder.creditsView = (TextView) convertView.findViewById(R.id.tvcredits);
			holder.creditsView.setTypeface(typeface);
			
			holder.bonusView = (TextView) convertView.findViewById(R.id.tvbonus);
			holder.bonusView.setTypeface(typeface);
			
			holder.totalView = (TextView) convertView.findViewById(R.id.tvtotal);
			holder.totalView.setTypeface(typeface);
			
			holder.buyButton = (ImageView) convertView.findViewById(R.id.btnbuy);
			
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// Row 5 is drawn as a subscribe banner with its texts hidden; the else branch restores
		// visibility and backgrounds because a recycled row may have been row 5.
		if(position==5){
			holder.priceView.setVisibility(View.GONE);
			holder.creditsView.setVisibility(View.GONE);
			holder.bonusView.setVisibility(View.GONE);
			holder.totalView.setVisibility(View.GONE);
			holder.itemLayout.setBackgroundResource(R.drawable.ad_banner);
			holder.buyButton.setImageResource(R.drawable.btn_subscribe);
		}else{
			holder.priceView.setVisibility(View.VISIBLE);
			holder.creditsView.setVisibility(View.VISIBLE);
			holder.bonusView.setVisibility(View.VISIBLE);
			holder.totalView.setVisibility(View.VISIBLE);
			holder.totalView.setBackgroundResource(R.drawable.banner_total);
			holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.buyButton.setImageResource(R.drawable.btn_buy_normal);
		}
		
		holder.priceView.setText(item.getPrice());
		holder.creditsView.setText(item.getCredits());
		holder.bonusView.setText(item.getBonus());
		holder.totalView.setText(item.getTotal());
		
		// Listeners are replaced on every bind so a recycled view acts on its current position,
		// not the one it was first built for.
		holder.itemLayout.setOnClickListener(new SubscribeClickListener(this,position));
		holder.buyButton.setOnClickListener(new BuyClickListener(this,position));

		return convertView;
	}

}
