/*
 * Builds a tab host of five child-activity tabs (home, markets, news, otc and calendar) and opens
 * on home. Other screens switch tabs through the static show methods, which index tabs by the
 * order of the addTab calls in onCreate, so reordering those calls changes which tab each method
 * opens, and the methods only work once onCreate has run.
 */
package com.fx678.finace.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.fx678.finace.m1006.view.M1006FA;
import com.fx678.finace.m1010.ui.M1010_NewsA;
import com.fx678.finace.m1012.ui.M1012_NewsA;
import com.jinshijia.finance.R;

/**
 * The launcher: hosts the tab screens as child activities, which hand Back to it.
 */
@SuppressWarnings("deprecation")
public class MainA extends TabActivity {

	/**
	 * Static so the static show methods can reach it; it stays null until onCreate runs.
	 */
	private static TabHost tabHost;

	public static void showMarketsTab() {
		tabHost.setCurrentTab(1);
	}

	public static void showNewsTab() {
		tabHost.setCurrentTab(2);
	}

	public static void showOtcNewsTab() {
		tabHost.setCurrentTab(3);
	}

	public static void showCalendarTab() {
		tabHost.setCurrentTab(4);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = getTabHost();
		addTab("home", R.string.tab_home, Tab_HomeA.class);
		addTab("markets", R.string.tab_markets, Tab_PriceListA.class);
		addTab("news", R.string.tab_news, M1010_NewsA.class);
		addTab("otc", R.string.tab_otc, M1012_NewsA.class);
		addTab("calendar", R.string.tab_calendar, M1006FA.class);
		tabHost.setCurrentTab(0);
	}

	private void addTab(String tag, int label, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label))
				.setContent(new Intent(this, screen)));
	}
}
