/*
 * setViewPager builds one TextView per adapter page in a LinearLayout strip and registers a
 * listener on the pager, which then drives the strip: the row scrolls in step with a swipe, and a
 * selected page recolors the tabs. Page events are also passed on to the listener set with
 * setOnPageChangeListener.
 */
package com.fx678.finace.m1010.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fx678.finace.util.DensityUtil;
import com.jinshijia.finance.R;

/**
 * A scrolling row of page titles over a ViewPager: a tap on a title shows its page, and the row
 * follows the pager, keeping the current title titleOffset pixels from the left edge.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener {
	private final LinearLayout tabStrip;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageListener;
	/**
	 * Pixels kept between the current tab's left edge and the row's left edge; zero until
	 * setTitleOffset is called.
	 */
	private int titleOffset;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new LinearLayout(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setTitleOffset(int offset) {
		titleOffset = offset;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		// Clears tabs from an earlier call so that a tab's index in the strip stays equal to its
		// page number.
		tabStrip.removeAllViews();
		viewPager = pager;
		PagerAdapter adapter = pager.getAdapter();
		int padding = DensityUtil.dipToPx(getContext(), 12);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			tabStrip.addView(tab, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		pager.addOnPageChangeListener(new TabPageListener());
		// Marks the current page at once, since onPageSelected fires only on later changes.
		selectTab(pager.getCurrentItem());
	}

	@Override
	public void onClick(View tab) {
		viewPager.setCurrentItem(tabStrip.indexOfChild(tab));
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TextView tab = (TextView) tabStrip.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(getResources().getColor(i == position ? R.color.primary : R.color.text_color_dark_sub));
		}
	}

	private void scrollToTab(int position, int offsetPixels) {
		View tab = tabStrip.getChildAt(position);
		if (tab != null) {
			int x = tab.getLeft() + offsetPixels;
			// The first tab at rest stays flush left; any other position scrolls titleOffset less,
			// so the tab sits that far from the edge. Example: tab left 300 with titleOffset 40
			// scrolls to 260.
			if (position > 0 || offsetPixels > 0) {
				x -= titleOffset;
			}
			scrollTo(x, 0);
		}
	}

	private class TabPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			View tab = tabStrip.getChildAt(position);
			// positionOffset is the fraction of the swipe toward the next page, so halfway across
			// a 200-pixel tab scrolls 100 pixels past its left edge.
			scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
			if (pageListener != null) {
				pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (pageListener != null) {
				pageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageListener != null) {
				pageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
