/*
 * Clicks each home button and checks its effect. Some buttons start activities, one carries a web
 * url, one wraps an install intent, and one toasts. Four buttons switch MainA's tabs, which is why
 * MainA is built first and its TabHost is read after each click.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import com.fx678.finace.TestSupport;
import com.fx678.finace.a1003.view.A1003ListA;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class Tab_HomeATest {

	private Tab_HomeA home;

	@Test
	public void everyButtonDoesItsJob() {
		MainA main = Robolectric.buildActivity(MainA.class).setup().get();
		home = Robolectric.buildActivity(Tab_HomeA.class).setup().get();
		assertEquals(FreshNewsFA.class.getName(), click(R.id.btn_05).getComponent().getClassName());
		assertEquals(MessageBoxFA.class.getName(), click(R.id.btn_08).getComponent().getClassName());
		assertEquals(A1003ListA.class.getName(), click(R.id.btn_12).getComponent().getClassName());
		// Shows that btn_10's intent carries the web url under URL_KEY.
		assertEquals("http://www.finance-app.example/mobile/", click(R.id.btn_10).getStringExtra(CoreConstants.URL_KEY));
		// btn_09 starts an intent that carries another intent in EXTRA_INTENT, and the inner
		// intent's data is the apk url.
		assertEquals("http://soft.trading-vendor.example:10804/android/TMBS_A.apk",
				((Intent) click(R.id.btn_09).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		home.findViewById(R.id.btn_07).performClick();
		assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
		// The buttons are listed in tab order, so the i-th click must leave MainA on tab i + 1 (1
		// to 4, leaving 0 to home).
		int[] tabs = { R.id.btn_01, R.id.btn_02, R.id.btn_04, R.id.btn_11 };
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			assertEquals(i + 1, main.getTabHost().getCurrentTab());
		}
	}

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only what
	 * this click started, or null if it started nothing.
	 */
	private Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
}
