/*
 * Reloads the article through the handler's fragment, reading webView and newsUrl at run time and
 * printing any exception that loadUrl throws.
 */
package com.fx678.finace.m1012.news;

class PostLoadRunnable implements Runnable {
	
	final MessageHandler handler;
	
	PostLoadRunnable(MessageHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			handler.fragment.webView.loadUrl(handler.fragment.newsUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
