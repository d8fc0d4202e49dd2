package com.fx678.finace.m1010.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a news page in its own WebView.
 */
class NewsWebViewClient extends WebViewClient {

	NewsWebViewClient(NewsDetailFragment fragment) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
