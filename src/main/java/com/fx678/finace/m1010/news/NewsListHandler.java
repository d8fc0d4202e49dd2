/*
 * Dispatches list-fragment messages on its looper thread: 902 appends a loaded list, 903 reloads
 * the column from start id 0, 931 records an id as read, and 932 reapplies read marks when the
 * adapter exists.
 */
package com.fx678.finace.m1010.news;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.m1010.model.NewsModel;

import java.util.ArrayList;

class NewsListHandler extends Handler {
    final NewsListFragment fragment;

    NewsListHandler(NewsListFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902:
                fragment.showNews((ArrayList<NewsModel>) msg.obj);
                break;

            case 903:
                fragment.loadNews(fragment.newsColumn, "0");
                break;

            case 931:
                fragment.markRead((String) msg.obj);
                break;

            case 932:
                if (fragment.adapter != null) fragment.updateReadStatus();
                break;

            default:
                break;
        }
    }
}
