/*
 * Reloads the detail fragment's URL into its WebView when DetailHandler posts it for code 902,
 * printing any exception instead of throwing it.
 */
package com.fx678.finace.m1010.news;

class ReloadRunnable implements Runnable {
    final DetailHandler handler;

    ReloadRunnable(DetailHandler h) {
        this.handler = h;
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
