/*
 * Checks that the package's launcher intent opens MainA, that home is the first tab, and that each
 * static show method switches the tab host to its screen. The current tab is identified by the
 * class named in its content intent, which is read through Robolectric shadows.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1006.view.M1006FA;
import com.fx678.finace.m1010.ui.M1010_NewsA;
import com.fx678.finace.m1012.ui.M1012_NewsA;

@RunWith(TestSupport.HttpClientRunner.class)
public class MainATest {

	@Test
	public void startsOnHomeAndSwitchesTabs() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so this also checks that
		// MainA is the declared entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainA.class.getName(), launch.getComponent().getClassName());
		MainA main = Robolectric.buildActivity(MainA.class, launch).setup().get();
		TabHost tabs = main.getTabHost();

		assertEquals(Tab_HomeA.class.getName(), shown(tabs));
		MainA.showMarketsTab();
		assertEquals(Tab_PriceListA.class.getName(), shown(tabs));
		MainA.showNewsTab();
		assertEquals(M1010_NewsA.class.getName(), shown(tabs));
		MainA.showOtcNewsTab();
		assertEquals(M1012_NewsA.class.getName(), shown(tabs));
		MainA.showCalendarTab();
		assertEquals(M1006FA.class.getName(), shown(tabs));
	}

	/**
	 * Two shadows are needed: one for TabHost to get the current spec, and one for the spec to get
	 * its content intent.
	 */
	private static String shown(TabHost tabs) {
		return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
	}
}
