/*
 * Forwards the tab pager's scroll position to the activity's ConfigNewsListener as the column name
 * and news type of the matching tab.
 */
package com.fx678.finace.m1010.news;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsTabFragment fragment;

    NewsPageChangeListener(NewsTabFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.listener.onColumnNameChanged(fragment.tabs.get(position).getName());
        fragment.listener.onColumnTypeChanged(fragment.tabs.get(position).getNewsType());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
