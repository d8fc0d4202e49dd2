package com.fx678.finace.m1012.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of a news page in the same WebView.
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
