/*
 * When posted, loads the fragment's article URL into its WebView, printing and swallowing any
 * exception that loadUrl throws.
 */
package com.fx678.finace.m1012.news;

class LoadUrlRunnable implements Runnable {
	
	final NewsDetailFragment fragment;
	
	LoadUrlRunnable(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		try {
			fragment.webView.loadUrl(fragment.newsUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
