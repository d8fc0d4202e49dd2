/*
 * Writes alerts straight into the alerts table and checks how MessageBoxFA's AlertFragment lists
 * them. The rows appear newest first, a pause and resume reloads them from the database, and
 * onRefresh stops the refresh spinner. The RecyclerView is measured and laid out by hand, because
 * it creates child views only on layout and the row checks need those children.
 */
package com.fx678.finace.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.MessageBoxFA;
import com.fx678.finace.db.AlertDbHelper;
import com.jinshijia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(TestSupport.HttpClientRunner.class)
public class AlertFragmentTest {

	/**
	 * Uses a new helper for each insert and closes it, so each row is written before the activity
	 * reads the table.
	 */
	private static void store(String title, String time) {
		ContentValues v = new ContentValues();
		v.put("title", title);
		v.put("msg", title + " msg");
		v.put("alerttype", "price");
		v.put("time", time);
		AlertDbHelper db = new AlertDbHelper(RuntimeEnvironment.getApplication());
		db.getWritableDatabase().insert("alerts", null, v);
		db.close();
	}

	@Test
	public void messageBoxListsStoredAlertsAgainOnEveryResume() {
		// The time strings have fixed-width fields, so comparing them as text orders them by time.
		store("old", "2026-12-01 09:00");
		store("new", "2026-12-02 09:00");
		ActivityController<MessageBoxFA> controller = Robolectric.buildActivity(MessageBoxFA.class).setup();
		AlertFragment fragment = (AlertFragment) controller.get().getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.newslistview);
		// Plain ints passed as measure specs carry mode bits of zero, so both sides are measured
		// UNSPECIFIED with sizes 480 and 800.
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getAdapter().getItemCount());
		// The child at 0 is the later "new" row, not the first one stored.
		assertEquals("new", ((TextView) list.getChildAt(0).findViewById(R.id.alert_title)).getText().toString());
		assertEquals("new msg", ((TextView) list.getChildAt(0).findViewById(R.id.alert_msg)).getText().toString());
		assertEquals("price", ((TextView) list.getChildAt(0).findViewById(R.id.alert_type)).getText().toString());

		store("newest", "2026-12-03 09:00");
		// Nothing else reloads the list, so a third row showing up proves the resume reads the
		// table again.
		controller.pause().resume();
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals("newest", fragment.alerts.get(0).getTitle());

		SwipeRefreshLayout refresh = (SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe_container);
		// The spinner is turned on by hand, so the check shows that onRefresh is what turns it
		// off.
		refresh.setRefreshing(true);
		fragment.onRefresh();
		assertFalse(refresh.isRefreshing());
	}
}
