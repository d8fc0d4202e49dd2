/*
 * Forwards the column under a ViewPager scroll to the host's ConfigNewsListener. On every
 * onPageScrolled call, which fires repeatedly during a swipe, the name and type of the column at
 * position are passed on; selection and scroll-state events do nothing.
 */
package com.fx678.finace.m1012.news;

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
        // position must index columns. The column name goes to onColumnNameChanged and the type to
        // onColumnTypeChanged.
        fragment.listener.onColumnNameChanged(fragment.columns.get(position).getNewsName());
        fragment.listener.onColumnTypeChanged(fragment.columns.get(position).getNewsType());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
