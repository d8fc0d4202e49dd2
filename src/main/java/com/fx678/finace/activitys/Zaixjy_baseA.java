/*
 * Shows a web page, passed as html or a URL in the intent, in a zoomable WebView with JavaScript
 * on, unless the com.llbt.tmbs app can be launched, in which case that app starts and this screen
 * closes. onCreate reads the extras, sets up the toolbar, title and WebView, and only then calls
 * launchExternalApp, which needs webView, pageUrl and htmlContent already set. Downloads are
 * handed to an ACTION_VIEW intent, and the back key walks WebView history before leaving.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;
import com.umeng.analytics.MobclickAgent;

public class Zaixjy_baseA extends ActionBarActivity {

	private TextView titleView;
	private String pageTitle;
	String pageUrl;
	WebView webView;
	/**
	 * Markup from the "html" extra; when non-null it is shown instead of pageUrl.
	 */
	String htmlContent;
	private PackageManager packageManager;
	
	/**
	 * When the package has no launch intent, a default WebViewClient is set and the passed html, or
	 * else the passed URL, is posted. When the app exists, it is started on a new task and this
	 * screen finishes. Any exception is ignored.
	 */
	public void launchExternalApp() {
		packageManager = getPackageManager();
		try {
			// Null when the package is not installed or has no launch activity, which selects the
			// in-app WebView path.
			Intent intent = packageManager.getLaunchIntentForPackage("com.llbt.tmbs");
			if (intent == null) {
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(final WebView view,
							final String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				});
				// Posted so the page loads after the current message, not during onCreate.
				webView.post(new Runnable() {
					public void run() {
						// html takes priority; the URL loads only when html is null and a URL
						// exists, and with neither an empty page is shown.
						if (htmlContent == null && pageUrl != null) {
							webView.loadUrl(pageUrl);
						} else {
							webView.loadDataWithBaseURL("about:blank", htmlContent == null ? "" : htmlContent,
									"text/html", "utf-8", null);
						}
					}
				});
				return;
			}
			// NEW_TASK starts the app in a task of its own; CLEAR_TOP removes activities above an
			// existing instance of it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();
		} catch (Exception e) {
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_08);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// getExtras() must be non-null; each extra may be absent, leaving its field null.
		pageUrl = getIntent().getExtras().getString("web_url");
		pageTitle = getIntent().getExtras().getString("web_title");
		sourceTag = getIntent().getExtras().getString("come4");
		htmlContent = getIntent().getExtras().getString("html");
		titleView = (TextView) findViewById(R.id.title);
		// Titles longer than 10 characters get 18 sp text; a null title throws here, the exception
		// is caught and ignored, and the size stays unchanged.
		try {
			if(pageTitle.length()>10){
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}
		} catch (Exception e) {
		}
		titleView.setText(pageTitle);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, 
					String mimetype, long contentLength) {
				// The WebView does not fetch downloads itself; the URL goes to whatever app
				// handles ACTION_VIEW for it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		launchExternalApp();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history; only when none is left does the default
		// back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up button closes this screen.
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	String sourceTag;

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
