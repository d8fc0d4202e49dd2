/*
 * Routes messages for one NewsDetailFragment. Code 902 posts a fresh load of the article URL to
 * the WebView, code 935 refreshes the favourite menu title, and every other code is ignored.
 */
package com.fx678.finace.m1012.news;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	
	final NewsDetailFragment fragment;
	
	MessageHandler(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 902: // 重新加载该条新闻URL
			fragment.webView.post(new PostLoadRunnable(this));
			break;
		case 935: //收藏信息更新
			fragment.updateFavoriteMenu();
			break;
		default:
			break;
		}
	}
}
