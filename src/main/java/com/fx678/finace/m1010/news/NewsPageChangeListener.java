package com.fx678.finace.m1010.news;

import android.support.v4.view.do_;

class NewsPageChangeListener implements do_ {
    final NewsTabFragment fragment;

    NewsPageChangeListener(NewsTabFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        fragment.listener.onNewsSelected(fragment.tabs.get(position).getName());
        fragment.listener.onColumnSelected(fragment.tabs.get(position).getNewsType());
    }

    @Override
    public void b(int state) {
    }
}
