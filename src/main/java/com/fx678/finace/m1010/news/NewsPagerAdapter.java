/*
 * Supplies one NewsListFragment page per entry of the NewsTabFragment's tabs list, titled with
 * that tab's name and told its column through the "news_column" argument. The tabs list is read on
 * every call, so the page count follows the list as it stands.
 */
package com.fx678.finace.m1010.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 快讯tab栏  pager的adapter
 */
class NewsPagerAdapter extends FragmentPagerAdapter {
	final NewsTabFragment newsFragment;

	public NewsPagerAdapter(NewsTabFragment newsFragment, Fragment fragment) {
		super(fragment.getChildFragmentManager());// 嵌套fragment只能用这种
		this.newsFragment = newsFragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return newsFragment.tabs.get(position).getName();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		// A null tabs list gives zero pages, so getPageTitle and createFragment are then never
		// asked for a position.
		return newsFragment.tabs == null ? 0 : newsFragment.tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}

	public NewsListFragment createFragment(int position) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putString("news_column",
				newsFragment.tabs.get(position).getNewsType());
		fragment.setArguments(args);
		return fragment;
	}
}
