/*
 * Exercises FreshNewsf on FreshNewsFA against the backend. setUp starts the backend, and tearDown
 * finishes the controller, so each test must assign controller, either through open or directly.
 * The tests cover the first page and older pages through the footer, the message when there is no
 * network, a published item arriving at the top, and ignored broadcasts. They also cover read
 * marking through taps, markRead and updateReadState, and the title tap that scrolls back to the
 * top.
 */
package com.fx678.finace.fragments;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.FreshNewsFA;
import com.fx678.finace.data.FreshNew;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.FlashRoutes;

@RunWith(TestSupport.HttpClientRunner.class)
public class FreshNewsfTest {
	/**
	 * Kept in a field so tearDown can run the rest of the lifecycle. A test that never sets it
	 * makes tearDown throw a NullPointerException.
	 */
	private ActivityController<FreshNewsFA> controller;
	private FreshNewsf fragment;

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private void open() throws Exception {
		controller = Robolectric.buildActivity(FreshNewsFA.class).setup();
		fragment = (FreshNewsf) controller.get().getSupportFragmentManager()
				.findFragmentById(R.id.freshnews_container);
		// The list loads off the main thread, so open returns only once the adapter has rows.
		waitUntil(() -> fragment.adapter != null && fragment.adapter.getCount() > 0);
	}

	/**
	 * Ids are compared as numbers. An id that isn't numeric throws NumberFormatException.
	 */
	private long id(int row) {
		return Long.parseLong(fragment.adapter.getItem(row).getNewsid());
	}

	@Test
	public void listShowsNewestFirstAndFooterLoadsOlderPages() throws Exception {
		open();
		assertEquals(20, fragment.adapter.getCount());
		assertTrue(id(0) > id(19));
		assertEquals("更多...", fragment.moreText.getText().toString());

		// The footer sits after the adapter's rows in the ListView, so its position equals the row
		// count.
		int footer = fragment.adapter.getCount();
		fragment.listView.performItemClick(null, footer, footer);
		waitUntil(() -> fragment.moreText.getText().toString().equals("已全部加载完!"));
		int rows = fragment.adapter.getCount();
		assertEquals(5001, id(rows - 1));
		// With 20 on the first page, fewer than 40 rows means the last load brought less than a
		// full page, which is what ends the paging.
		assertTrue(id(19) > id(20) && rows < 40);
	}

	@Test
	public void noNetworkShowsTheMessage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the fragment see no connection, so no rows load and the
		// message replaces the footer text.
		shadowOf(cm).setActiveNetworkInfo(null);
		controller = Robolectric.buildActivity(FreshNewsFA.class).setup();
		fragment = (FreshNewsf) controller.get().getSupportFragmentManager()
				.findFragmentById(R.id.freshnews_container);
		waitUntil(() -> fragment.moreText.getText().toString().equals("(｡•ˇ‸ˇ•｡) 您的网络环境比较差..."));
		assertEquals(View.GONE, fragment.progressBar.getVisibility());
		assertEquals(0, fragment.freshNews.size());
	}

	@Test
	public void publishedNewsArrivesAsPushAtTheTopAndNonJsonOrOutsidePushIsSkipped() throws Exception {
		open();
		String id = FlashRoutes.publish("美联储宣布降息25个基点", "美国");
		waitUntil(() -> id.equals(fragment.adapter.getItem(0).getNewsid()));
		assertEquals("美联储宣布降息25个基点", fragment.adapter.getItem(0).getTitle());
		// 21 is the first page of 20 plus the one published item.
		assertEquals(21, fragment.adapter.getCount());

		// Payloads that aren't JSON, sent through LocalBroadcastManager, are expected to add no
		// rows.
		for (String push : new String[] {"hello", "{not json}"}) {
			LocalBroadcastManager.getInstance(controller.get())
					.sendBroadcast(new Intent(FreshNewsf.sFreshNewsBC).putExtra("onUDP_push", push));
		}
		// This one is valid JSON but goes through Context.sendBroadcast, not the local manager,
		// and is also expected to add nothing.
		controller.get().sendBroadcast(new Intent(FreshNewsf.sFreshNewsBC)
				.putExtra("onUDP_push", "{\"newsid\":\"1\",\"title\":\"forged\",\"time\":\"09:00\"}"));
		// Idling runs any queued receiver work before the rows are counted, so a late insert would
		// be caught.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(21, fragment.freshNews.size());
	}

	@Test
	public void tapMarksReadAndOpensDetailTitleGoesToTop() throws Exception {
		open();
		FreshNew item = fragment.adapter.getItem(2);
		View row = fragment.adapter.getView(2, null, fragment.listView);
		fragment.listView.performItemClick(row, 2, 2);
		Intent detail = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
		assertEquals(item.getNewsid(), detail.getStringArrayListExtra("newsData_ids").get(0));
		assertEquals("NEWS_KUAI_XUN", detail.getStringExtra("news_column"));
		// Idling lets the read state the tap set reach the row before the next getView.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, item.getReadState());
		TextView title = (TextView) fragment.adapter.getView(2, null, fragment.listView)
				.findViewById(R.id.fresh_title);
		// A read row's title uses subTextColor, so a rebuilt view of the same row shows the
		// change.
		assertEquals(fragment.subTextColor, title.getCurrentTextColor());
		assertEquals(0, fragment.adapter.getItem(1).getReadState());

		// Moving to row 15 first makes the title tap's return to position 0 visible.
		fragment.listView.setSelection(15);
		assertEquals(15, fragment.listView.getSelectedItemPosition());
		controller.get().findViewById(R.id.title).performClick();
		assertEquals(0, fragment.listView.getSelectedItemPosition());
	}

	@Test
	public void markReadJoinsIdsAndSkipsStoredOnes() throws Exception {
		open();
		// Worked: "12" gives ",12", and "34" gives ",12,34". "3" is appended even though it occurs
		// inside "34", giving ",12,34,3", so ids match whole. The second "12" is skipped.
		fragment.markRead("12");
		fragment.markRead("34");
		fragment.markRead("3");
		fragment.markRead("12");
		assertEquals(",12,34,3", controller.get().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE)
				.getString(FreshNewsf.pref_key_read_news, ""));
	}

	@Test
	public void updateReadStateOnlyMarksListedIdsAndNeverUnmarks() throws Exception {
		open();
		String first = fragment.adapter.getItem(0).getNewsid();
		fragment.markRead(first);
		// updateReadState reads the stored ids again and marks matching rows, and only row 0's id
		// was stored.
		fragment.updateReadState();
		assertEquals(1, fragment.adapter.getItem(0).getReadState());
		assertEquals(0, fragment.adapter.getItem(1).getReadState());

		// Once the stored ids are cleared, row 0 stays read, so updating marks rows but never
		// resets them.
		controller.get().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE).edit().clear().commit();
		fragment.updateReadState();
		assertEquals(1, fragment.adapter.getItem(0).getReadState());
	}
}
