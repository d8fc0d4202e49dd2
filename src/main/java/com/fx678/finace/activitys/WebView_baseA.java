/*
 * Shows one web page in a WebView, loading the URL_KEY extra under a toolbar whose title text is
 * the TITLE_KEY extra. Back steps through the page history before leaving, and the toolbar's up
 * arrow closes the screen.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jinshijia.finance.R;

/**
 * The web-page screen: loads the extra URL_KEY under the title TITLE_KEY.
 */
public class WebView_baseA extends ActionBarActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);
		setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The toolbar's own title is hidden because the layout's title TextView shows it instead.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(CoreConstants.TITLE_KEY));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
		// browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(CoreConstants.URL_KEY));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history and reaches the default handling, which closes the
		// screen, only once no history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
