/*
 * Tests the market list screen: its market tabs, drawer entries, custom quotes, drawer ads, the
 * quote tap that opens PriceFA, and the centring scroll offset. rows and code are package-level
 * helpers that other tests use to wait for a list and read a row's code. The backend is started
 * once before any test here runs, because every list is filled from it.
 */
package com.fx678.finace.activitys;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.util.DensityUtil;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class Tab_PriceListATest {

	@BeforeClass
	public static void backend() {
		TestSupport.startBackend();
	}

	/**
	 * The fragment in fragment_container can be replaced when the market changes, so it is looked
	 * up again on each poll and after waiting. Waiting for an exact count keeps a previous
	 * market's list of another length from being taken. A count that is never reached fails after
	 * ten seconds.
	 */
	static ListAdapter rows(android.support.v4.app.FragmentActivity a, int count) throws Exception {
		waitUntil(() -> {
			ListFragment f = (ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			return f != null && f.getListAdapter() != null && f.getListAdapter().getCount() == count;
		});
		return ((ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getListAdapter();
	}

	static String code(ListAdapter rows, int i) {
		// optString gives "" when a row has no code, so a missing field fails the comparison
		// rather than throwing.
		return ((JSONObject) rows.getItem(i)).optString("code");
	}

	@Test
	public void marketsTabsDrawerCustomAndAds() throws Exception {
		// Only the T1 ad slot gets a key, url and title, which is why T2 is expected to stay GONE.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.fx678.finance.ad", 0).edit()
				.putString("keyADVERT_MARKET_NAV_T1", "k").putString("urlADVERT_MARKET_NAV_T1", "ad.example/a")
				.putString("titleADVERT_MARKET_NAV_T1", "Ad one").commit();
		// Two custom codes are stored, so the custom tab must list two rows with XAU second.
		RuntimeEnvironment.getApplication().getSharedPreferences("optionaldata", 0).edit()
				.putString("PA_CUSTOMS", "EURUSD,XAU").commit();
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		TextView title = (TextView) a.findViewById(R.id.title);
		assertEquals("津贵所", title.getText().toString());
		// The first market shown after setup is expected to list 2 rows, starting with TJAG.
		assertEquals("TJAG", code(rows(a, 2), 0));

		a.findViewById(R.id.marketlist_draw_02).performClick();
		assertEquals("外汇", title.getText().toString());
		assertEquals("USDJPY", code(rows(a, 3), 2));

		// Checking the radio button fires the group's listener just as a tap would, switching to
		// the custom list.
		a.marketRadioGroup.check(R.id.text0);
		assertEquals("自选", title.getText().toString());
		assertEquals("XAU", code(rows(a, 2), 1));

		TextView ad = (TextView) a.findViewById(R.id.draw_ad_t1);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.draw_ad_t2).getVisibility());
		ad.performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebView_baseA.class.getName(), web.getComponent().getClassName());
		assertEquals("http://ad.example/a", web.getStringExtra(CoreConstants.URL_KEY));
		assertEquals("Ad one", web.getStringExtra(CoreConstants.TITLE_KEY));
	}

	/** A tap on a quote opens its price detail with the row's fields. */
	public static Intent openDetail() throws Exception {
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		a.findViewById(R.id.marketlist_draw_01).performClick();
		ListAdapter gold = rows(a, 2);
		ListFragment f = (ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Position 0 is the first quote row.
		f.getListView().performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(PriceFA.class.getName(), detail.getComponent().getClassName());
		JSONObject row = (JSONObject) gold.getItem(0);
		assertEquals("XAU", detail.getStringExtra("code"));
		assertEquals("WGJS", detail.getStringExtra("ex"));
		assertEquals(row.optString("lastclose"), detail.getStringExtra("lastclose"));
		return detail;
	}

	@Test
	public void scrollOffsetCentresTheTabAndStopsAtZero() {
		Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
		float item = DensityUtil.dipToPx(a, 120), screen = a.getWindowManager().getDefaultDisplay().getWidth();
		// For example, with a 120 px item and a 320 px screen, the expected offset for 8 is 960 -
		// 60 - 160 = 740.
		assertEquals((int) (8 * item - item / 2 - screen / 2), a.scrollOffset(8));
		// With the same sizes, 1 gives 120 - 60 - 160 = -100, which the method has to clamp to 0.
		assertEquals(0, a.scrollOffset(1));
	}
}
