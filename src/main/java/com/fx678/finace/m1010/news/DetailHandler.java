/*
 * Routes messages for a NewsDetailFragment on the handler's looper thread: code 935 refreshes the
 * favorite menu title, code 902 queues a reload of the page URL through ReloadRunnable, and other
 * codes are ignored.
 */
package com.fx678.finace.m1010.news;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final NewsDetailFragment fragment;

    /**
     * Handler() with no Looper binds to the thread that builds the fragment, because the fragment
     * creates it in a field initializer.
     */
    DetailHandler(NewsDetailFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 935:
                fragment.updateFavoriteMenu();
                break;

            case 902:
                fragment.webView.post(new ReloadRunnable(this));
                break;

            default:
                break;
        }
    }
}
