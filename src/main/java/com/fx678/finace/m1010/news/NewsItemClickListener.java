/*
 * Handles taps on the news list: a news row sends its id to be marked read and opens the detail
 * screen over the whole list, while a tap just past the last row, on the footer, loads the next
 * page.
 */
package com.fx678.finace.m1010.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.m1010.model.NewsModel;

import java.util.ArrayList;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            ArrayList<NewsModel> newsData = fragment.adapter.getItems();
            if (newsData != null) {
                if (newsData.size() > position && position >= 0) {
                    Message message = fragment.handler.obtainMessage();
                    message.what = 931;
                    message.obj = newsData.get(position).getNewsId();
                    fragment.handler.sendMessage(message);
                    fragment.openDetail(newsData, position);
                } else if (newsData.size() > 0 && newsData.size() == position) {
                    String lastNewsId = newsData.get(newsData.size() - 1).getNewsId();
                    fragment.loadNews(fragment.newsColumn, lastNewsId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
