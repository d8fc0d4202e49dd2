/*
 * Handles taps on a column's list. A tap on an item records its id as read through message 931 and
 * opens the detail screen. A tap one past the last item, where the footer sits, loads the next
 * page after the last item's id.
 */
package com.fx678.finace.m1012.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.m1012.model.NewsModel;

import java.util.ArrayList;

/**
 * 点击某条新闻
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ArrayList<NewsModel> newsList = fragment.adapter.getNewsList();
            if (newsList != null) {
                if (newsList.size() > position && position >= 0) {
                    Message msg = fragment.handler.obtainMessage();
                    msg.what = 931;
                    msg.obj = newsList.get(position).getNewsId();
                    fragment.handler.sendMessage(msg); // 哪篇阅读了
                    // 展现新闻详情页
                    fragment.openDetail(newsList, position);
                } else if (newsList.size() > 0 && newsList.size() == position) {
                    String lastNewsId = newsList.get(newsList.size() - 1).getNewsId();
                    fragment.loadNews(fragment.newsColumn, lastNewsId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
