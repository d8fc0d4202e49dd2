package com.fx678.finace.m1010.news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in a news page to the app that views its URL.
 */
class NewsDownloadListener implements DownloadListener {
	final NewsDetailFragment fragment;

	NewsDownloadListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
