/*
 * Creates one NewsDetailFragment per entry of the activity's newsIds, passing it the id, title,
 * time, image and column found at the same index. The five lists are read from the activity on
 * every call, so each must be at least as long as newsIds.
 */
package com.fx678.finace.m1010.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.m1010.news.NewsDetailFragment;

/**
 * 新闻详情 ViewPager的 Adapter
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
	final NewsDetailViewFA activity;

	public DetailPagerAdapter(NewsDetailViewFA activity, FragmentManager fm) {
		super(fm);
		// 持有外部类对象的引用
		this.activity = activity;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Null, so pages carry no title.
		return null;
	}

	@Override
	public int getCount() {
		// A null newsIds, as when the starting intent had no such extra, means zero pages.
		if (activity.newsIds != null) {
			return activity.newsIds.size();
		} else {
			return 0;
		}
	}

	@Override
	public Fragment getItem(int position) {
		return createNewsFragment(position);
	}

	public NewsDetailFragment createNewsFragment(int position) {
		NewsDetailFragment fragment = new NewsDetailFragment();
		Bundle args = new Bundle();
		args.putString("news_id", activity.newsIds.get(position));
		args.putString("news_title", activity.newsTitles.get(position));
		args.putString("news_time", activity.newsTimes.get(position));
		args.putString("news_image", activity.newsImages.get(position));
		args.putString("news_column", activity.newsColumns.get(position));
		fragment.setArguments(args);
		return fragment;
	}

}
