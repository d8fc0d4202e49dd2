/*
 * Robolectric tests that open PriceFA with a chosen intent, take its TimeLineFragment and feed
 * hand-built quotes into handlePrice. They check the live header and chart, the change and rate
 * maths, and a reload when a quote jumps too far past the last point. backend() starts the test
 * backend once for the class, before any screen is built. chart() records each controller in the
 * shared opened list, and pause() empties that list after every test. points() reads the private
 * point lists by reflection so that loading and reloading can be observed.
 */
package com.fx678.finace.fragments;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.activitys.Tab_PriceListATest;
import com.fx678.finace.data.KData;
import com.fx678.finace.data.PriceData;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class TimeLineFragmentTest {

	@BeforeClass
	public static void backend() {
		TestSupport.startBackend();
	}

	/**
	 * Chooses the field name by type: a TimeLineFragment keeps its points in kDataList, and any
	 * other object, such as the chart view, in points. The result may be null before the first
	 * load, so callers check for null first.
	 */
	static List<KData> points(Object o) {
		return ReflectionHelpers.getField(o, o instanceof TimeLineFragment ? "kDataList" : "points");
	}

	/** Pausing the screens stops their feeds, which would otherwise run on into later tests. */
	@After
	public void pause() {
		for (ActivityController<PriceFA> c : opened) {
			c.pause();
		}
		opened.clear();
	}

	/**
	 * Static and shared by every test, so pause() must empty it after each test or later tests
	 * would pause finished screens again.
	 */
	private static final List<ActivityController<PriceFA>> opened = new ArrayList<ActivityController<PriceFA>>();

	/**
	 * setup() runs the activity through create, start and resume, and the controller just added is
	 * the last one in opened. The intent must carry a "code" extra, or the equals call below
	 * throws. Only code XAU waits for loaded points; for any other code the fragment is returned
	 * at once, before any data arrives.
	 */
	static TimeLineFragment chart(Intent intent) throws Exception {
		opened.add(Robolectric.buildActivity(PriceFA.class, intent).setup());
		PriceFA a = opened.get(opened.size() - 1).get();
		TimeLineFragment f = (TimeLineFragment) a.getSupportFragmentManager().findFragmentById(R.id.timeline_container);
		if (intent.getStringExtra("code").equals("XAU")) {
			waitUntil(() -> points(f) != null && !points(f).isEmpty());
		}
		return f;
	}

	/**
	 * Only the exchange, last price and quote time are set; every other PriceData field keeps its
	 * default.
	 */
	static PriceData quote(String ex, String last, String time) {
		PriceData pd = new PriceData();
		pd.setPrice_excode(ex);
		pd.setPrice_last(last);
		pd.setPrice_quotetime(time);
		return pd;
	}

	@Test
	public void detailShowsChartTicksAndLiveQuotes() throws Exception {
		// The detail intent comes from the price-list test. The tick fragment must first receive
		// its 20 ticks.
		TimeLineFragment f = chart(Tab_PriceListATest.openDetail());
		PriceFA a = (PriceFA) f.getActivity();
		FenbiFragment ticks = (FenbiFragment) a.getSupportFragmentManager().findFragmentById(R.id.fenbi_container);
		waitUntil(() -> ticks.fenbiList != null && ticks.fenbiList.size() == 20);
		float lastClose = Float.parseFloat(a.getIntent().getStringExtra("lastclose"));
		TextView last = (TextView) a.findViewById(R.id.price_last), updown = (TextView) a.findViewById(R.id.price_updown);
		// Passes only when a live quote has reached both the header and the chart. The change text
		// must equal String.valueOf(last - lastclose) as a float, and the close of the last drawn
		// point must equal the shown last price.
		waitUntil(() -> {
			String l = last.getText().toString();
			List<KData> drawn = points(ReflectionHelpers.getField(f, "timeView"));
			return updown.getText().toString().equals(String.valueOf(Float.parseFloat(l) - lastClose))
					&& drawn.get(drawn.size() - 1).getK_close().equals(l);
		});
	}

	@Test
	public void handlePriceComputesChangeAndRateUnlessLastCloseIsZero() throws Exception {
		// Code "NONE" makes chart() return without waiting for a load, so handlePrice is tested on
		// its own.
		Intent intent = new Intent().putExtra("code", "NONE").putExtra("ex", "WGJS").putExtra("lastclose", "100");
		TimeLineFragment f = chart(intent);
		PriceData pd = quote("WGJS", "102.5", "1");
		f.handlePrice(pd);
		// With lastclose 100, the change is 102.5 - 100 = 2.5 and the rate is 2.5 / 100 as a
		// percentage, also 2.5. Both strings therefore read "2.5".
		assertEquals("2.5", pd.getPrice_updown());
		assertEquals("2.5", pd.getPrice_updownrate());

		PriceData zero = quote("WGJS", "102.5", "1");
		// putExtra changes the same intent object, so a second screen opens with lastclose "0".
		// With a zero base, handlePrice leaves the change unset.
		chart(intent.putExtra("lastclose", "0")).handlePrice(zero);
		assertNull(zero.getPrice_updown());
	}

	@Test
	public void aQuoteMoreThan300PastTheLastPointReloads() throws Exception {
		// Code XAU makes chart() wait until the initial points are loaded.
		Intent intent = new Intent().putExtra("code", "XAU").putExtra("ex", "WGJS").putExtra("lastclose", "1300")
				.putExtra("last", "1300").putExtra("p_draw", "1440");
		TimeLineFragment f = chart(intent);
		List<KData> loaded = points(f);
		// The last loaded point's time in the same units as the quote time, so the offsets below
		// are measured from it.
		long lastTime = Long.parseLong(loaded.get(loaded.size() - 1).getK_timeLong());
		// A gap of exactly 300 is not enough to reload. The sleep and the looper idle give any
		// reload the chance to finish, and the list must still be the same instance afterwards.
		f.handlePrice(quote("WGJS", "1301", String.valueOf(lastTime + 300)));
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(loaded, points(f));
		// A gap of 301 crosses the limit. The reload replaces the list with a new instance, which
		// the identity check detects.
		f.handlePrice(quote("WGJS", "1301", String.valueOf(lastTime + 301)));
		waitUntil(() -> points(f) != loaded);
	}
}
