/*
 * Supplies one NewsListFragment per column of a NewsTabFragment, passing the column type as the
 * "news_column" argument and using the column name as the tab title.
 */
package com.fx678.finace.m1012.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter {

    final NewsTabFragment tabFragment;

    public NewsPagerAdapter(NewsTabFragment f, Fragment fragment) {
        // Pages live in the tab fragment's child fragment manager, so they are nested under it.
        super(fragment.getChildFragmentManager());
        this.tabFragment = f;
    }

    public NewsListFragment createFragment(int position) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("news_column", tabFragment.columns.get(position).getNewsType());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Zero pages while columns is null, that is, before loadColumns has run.
        return tabFragment.columns == null ? 0 : tabFragment.columns.size();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabFragment.columns.get(position).getNewsName();
    }

}
