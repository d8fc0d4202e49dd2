/*
 * Robolectric tests for M1006FA, a screen showing a dated list of events under a strip of date
 * radio buttons and a date-picker button. awaitLoad waits until the refresh spinner stops and the
 * content is visible, and every test calls it after each action that loads. row() builds list rows
 * straight from the adapter. pick() drives the date dialog the same way a user would. One test
 * wraps the AsyncTask executor to count loads, proving that a date already shown is not loaded
 * again. Each test starts the backend itself, before it builds the activity.
 */
package com.fx678.finace.m1006.view;

import static com.fx678.finace.TestSupport.startBackend;
import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.MainA;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class M1006FATest {

	/**
	 * Both conditions are needed, because the spinner can stop before the content is shown. The
	 * failure test relies on this returning after a failed load as well.
	 */
	private static void awaitLoad(M1006FA calendar) throws Exception {
		waitUntil(() -> !calendar.refreshLayout.isRefreshing() && calendar.contentView.getVisibility() == View.VISIBLE);
	}

	/**
	 * Calls getView with a null parent. Passing a view that was already filled tests how the
	 * adapter resets a reused row.
	 */
	private static View row(M1006FA calendar, int position, View convertView) {
		return ((ListView) calendar.contentView).getAdapter().getView(position, convertView, null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Clicking pick_date opens a DatePickerDialog, and the latest dialog is the one just shown.
	 * The month is zero-based, as in Calendar, so (2020, 0, 6) means 6 January 2020.
	 */
	private static void pick(M1006FA calendar, int year, int month, int day) {
		calendar.findViewById(R.id.pick_date).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void calendarTabShowsTodaysEvents() throws Exception {
		startBackend();
		MainA main = Robolectric.buildActivity(MainA.class).setup().get();
		// Switching to the calendar tab is checked through the intent behind the current tab. The
		// calendar activity is then built from that same intent.
		MainA.showCalendarTab();
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(M1006FA.class.getName(), tab.getComponent().getClassName());
		M1006FA calendar = Robolectric.buildActivity(M1006FA.class, tab).setup().get();
		awaitLoad(calendar);

		Calendar today = Calendar.getInstance();
		// The strip holds 20 days, and the button at index 10 is today, checked on open.
		assertEquals(20, calendar.dateGroup.getChildCount());
		assertEquals(calendar.dateButtonIds[10], calendar.dateGroup.getCheckedRadioButtonId());
		assertEquals(calendar.formatDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH)), calendar.currentDate);
		assertFalse(calendar.calendarList.isEmpty());
		assertEquals(calendar.calendarList.get(0).get("Item"), text(row(calendar, 0, null), R.id.calitem));
	}

	@Test
	public void pickingADateLoadsThatDayOnce() throws Exception {
		startBackend();
		AtomicInteger loads = new AtomicInteger();
		// Every AsyncTask launch bumps the counter and is then handed to the real pool. The count
		// therefore includes the load made on open.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			loads.incrementAndGet();
			AsyncTask.THREAD_POOL_EXECUTOR.execute(r);
		});
		M1006FA calendar = Robolectric.buildActivity(M1006FA.class).setup().get();
		awaitLoad(calendar);

		calendar.findViewById(calendar.dateButtonIds[12]).performClick();
		awaitLoad(calendar);
		Calendar day = calendar.dateList.get(12);
		assertEquals(calendar.formatDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)),
				calendar.currentDate);
		// 2 = the load on open + one load for the clicked day.
		assertEquals(2, loads.get());

		day = calendar.dateList.get(15);
		// A picked date that falls inside the strip checks the matching button, here index 15, and
		// makes the third load.
		pick(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		awaitLoad(calendar);
		assertEquals(calendar.dateButtonIds[15], calendar.dateGroup.getCheckedRadioButtonId());
		assertEquals(3, loads.get());

		// A date outside the strip still loads (the fourth load), but no button is checked (-1), a
		// toast explains this, and currentDate takes the yyyy-MM-dd form.
		pick(calendar, 2020, 0, 6);
		awaitLoad(calendar);
		assertEquals("日期导航条无法显示，但数据已查询完毕。", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, calendar.dateGroup.getCheckedRadioButtonId());
		assertEquals("2020-01-06", calendar.currentDate);
		assertEquals("美国11月纽约联储制造业指数", calendar.calendarList.get(1).get("Item"));
		assertEquals(4, loads.get());

		// Picking the date already shown makes no new load. Clicking button 15 twice makes only
		// one load, because the second click is for the date that is already current.
		pick(calendar, 2020, 0, 6);
		awaitLoad(calendar);
		assertEquals(4, loads.get());
		calendar.findViewById(calendar.dateButtonIds[15]).performClick();
		calendar.findViewById(calendar.dateButtonIds[15]).performClick();
		awaitLoad(calendar);
		assertEquals(5, loads.get());
	}

	@Test
	public void rowsShowImportanceAndFlags() throws Exception {
		startBackend();
		M1006FA calendar = Robolectric.buildActivity(M1006FA.class).setup().get();
		awaitLoad(calendar);
		pick(calendar, 2020, 0, 6);
		awaitLoad(calendar);
		int dark = calendar.getResources().getColor(R.color.text_color_dark);
		int red = calendar.getResources().getColor(R.color.text_color_red_dark);

		// Row 1 on that day is high-importance: its item text is red and the country flag is
		// shown.
		View high = row(calendar, 1, null);
		assertEquals("美国", text(high, R.id.calcountry));
		assertEquals("21:30", text(high, R.id.time));
		assertEquals(red, ((TextView) high.findViewById(R.id.calitem)).getCurrentTextColor());
		assertEquals(View.VISIBLE, high.findViewById(R.id.img_country).getVisibility());

		// Row 1's view is reused for row 2. getView must reset the text colour to dark and hide
		// the flag, or they would carry over from the high-importance row.
		View reused = row(calendar, 2, high);
		assertEquals("瑞士", text(reused, R.id.calcountry));
		assertEquals(dark, ((TextView) reused.findViewById(R.id.calitem)).getCurrentTextColor());
		assertEquals(View.GONE, reused.findViewById(R.id.img_country).getVisibility());
	}

	@Test
	public void failedLoadEndsRefreshAndPullReloads() throws Exception {
		startBackend();
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// Storing 100000 under unixtimedif in htsetting makes the load fail. The list stays null,
		// and the load-failed string is shown as a toast.
		context.getSharedPreferences("htsetting", Context.MODE_PRIVATE).edit().putInt("unixtimedif", 100000).commit();
		M1006FA calendar = Robolectric.buildActivity(M1006FA.class).setup().get();
		awaitLoad(calendar);
		assertNull(calendar.calendarList);
		assertEquals(calendar.getString(R.string.calendar_load_failed), ShadowToast.getTextOfLatestToast());

		// Clearing the value and calling the pull-to-refresh callback loads again, this time with
		// rows.
		context.getSharedPreferences("htsetting", Context.MODE_PRIVATE).edit().putInt("unixtimedif", 0).commit();
		calendar.onRefresh();
		awaitLoad(calendar);
		assertTrue(calendar.calendarList.size() > 0);
	}
}
