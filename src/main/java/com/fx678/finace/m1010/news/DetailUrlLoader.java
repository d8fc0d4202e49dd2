/*
 * Loads the fragment's detail URL into its WebView when run; onCreateView posts it to the WebView,
 * so loading starts after view setup returns.
 */
package com.fx678.finace.m1010.news;

class DetailUrlLoader implements Runnable {
    final NewsDetailFragment fragment;

    DetailUrlLoader(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // Any exception, including one from a null webView, is printed rather than thrown onto the
        // UI thread.
        try {
            fragment.webView.loadUrl(fragment.newsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
