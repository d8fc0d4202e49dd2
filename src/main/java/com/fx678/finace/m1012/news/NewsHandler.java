/*
 * Runs NewsListFragment's list work on the thread that owns the handler. 902 shows a fetched list,
 * 903 reloads the column from the first page, 931 records an id as read, and 932 recolours titles
 * by read state; other codes are ignored.
 */
package com.fx678.finace.m1012.news;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.m1012.model.NewsModel;

import java.util.ArrayList;

/**
 * 处理新闻列表的加载、显示和已读状态消息
 */
class NewsHandler extends Handler {

    final NewsListFragment fragment;

    NewsHandler(NewsListFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902:
                // showNews ignores a null list, so a failed parse changes nothing here.
                ArrayList<NewsModel> newsList = (ArrayList<NewsModel>) msg.obj;
                fragment.showNews(newsList);
                break;
            case 903:
                fragment.loadNews(fragment.newsColumn, "0");
                break;
            case 931: // 保存哪一篇新闻已读
                String newsId = (String) msg.obj;
                fragment.markRead(newsId);
                break;
            case 932:
                if (fragment.adapter != null) {
                    fragment.refreshReadState(); // 将已读状态展现为文本颜色
                }
                break;
            default:
                break;
        }
    }
}
