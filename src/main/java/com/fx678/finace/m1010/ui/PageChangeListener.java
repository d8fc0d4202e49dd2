/*
 * Follows the page shown in NewsDetailViewFA: a selected page is marked read, and when a scroll
 * settles near a page edge currentNews is rebuilt from the parallel lists and the Keep title
 * refreshed. With exactly one title every callback returns at once, since the activity sets that
 * case up itself.
 */
package com.fx678.finace.m1010.ui;

import android.support.v4.view.ViewPager;

import com.fx678.finace.m1010.model.NewsModel;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsDetailViewFA activity;

	PageChangeListener(NewsDetailViewFA activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Also called from setupViews for the opening page, before any scroll.
		if (activity.newsTitles.size() == 1)
			return;

		activity.markRead(activity.newsIds.get(position));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.newsTitles.size() == 1)
			return;
		// Swiping from page 2 to 3, offsets below 0.01 set page 2; above 0.99 the callback still
		// reports position 2, and page 3 is taken when a call reports position 3 with offset 0.
		if (positionOffset > 0.99 || positionOffset < 0.01) {
			activity.currentNews = new NewsModel();
			activity.currentNews.setNewsId(activity.newsIds.get(position));
			activity.currentNews.setTitle(activity.newsTitles.get(position));
			activity.currentNews.setTime(activity.newsTimes.get(position));
			activity.currentNews.setImage(activity.newsImages.get(position));
			activity.currentNews.setImage(activity.newsImages.get(position));
			activity.currentNews.setColumn(activity.newsColumns.get(position));
			activity.refreshKeepState();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (activity.newsTitles.size() == 1)
			return;
	}
}
