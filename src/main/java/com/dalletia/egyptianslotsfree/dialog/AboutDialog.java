/*
 * Activity that shows the bundled about page. It reads HTML text from the raw "about" resource,
 * loads it into a WebView with JavaScript enabled and a transparent background, and finishes when
 * the back image is tapped.
 */
package com.dalletia.egyptianslotsfree.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.qualetix.casinoslotworld.R;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;

public class AboutDialog extends Activity {


	private WebView webView;
	String mimeType = "text/html";
	String encoding = "utf-8";
	private String html;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_dialog);
		html = ShopUtils.readRawResource(getBaseContext(),R.raw.about);
		webView = (WebView)findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);

		// A null base URL and null history URL load the string itself; mimeType and encoding tell
		// the WebView how to read that text.
		webView.loadDataWithBaseURL(null,html,mimeType, encoding, null);
		webView.setBackgroundColor(Color.TRANSPARENT);

		backButton = (ImageView)findViewById(R.id.ivback);
		backButton.setOnClickListener(new AboutCloseListener(this));

	}


}
