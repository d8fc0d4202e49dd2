/*
 * Drives NewsLoadTask.applyNews on data set by hand, with no network. The activity is only
 * created, so the fragment exists but is not resumed. The parsed data has 1 notice, 3 top stories
 * and 2 events, which gives itemCount 8, noticeEnd 4 and topnewsEnd 8. A later status of '1' with
 * empty lists leaves all three unchanged. The row and text helpers are shared with
 * A1001HomeNewsFTest.
 */
package com.fx678.finace.a1001.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.Tab_HomeA;
import com.fx678.finace.util.NewsParser;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsLoadTaskTest {

	/**
	 * Builds one top-news entry whose id and title both carry i, for example id '2' and title
	 * 'top2'.
	 */
	private static String top(int i) {
		return "{column:'C',id:'" + i + "',title:'top" + i + "',time:'t',url:'u',image:'i'}";
	}

	@Test
	public void rowBoundariesFollowTheCountsAndOtherStatusKeepsThem() throws Exception {
		Tab_HomeA home = Robolectric.buildActivity(Tab_HomeA.class).create().get();
		A1001HomeNewsF owner = (A1001HomeNewsF) home.getSupportFragmentManager().findFragmentById(R.id.home_news);
		owner.newsData = NewsParser.parse("{status:'0',notice:[{title:'n',url:'u'}],topnews:[" + top(0) + "," + top(1) + ","
				+ top(2) + "],events:[{time:'-',country:'美国',content:'e0'},{time:'-',country:'',content:'e1'}]}");
		NewsLoadTask task = new NewsLoadTask(owner);
		// Applied on the test thread, so the fields can be checked right after the call returns.
		task.applyNews(null);
		assertBoundaries(owner);
		assertEquals("top0", text(row(owner, 4), R.id.title));
		assertEquals("今日提醒", text(row(owner, 7), R.id.remind_title));
		assertEquals("e0", text(row(owner, 8), R.id.content));
		assertEquals("e1", text(row(owner, 9), R.id.content));

		owner.newsData = NewsParser.parse("{status:'1',notice:[],topnews:[],events:[]}");
		task.applyNews(null);
		assertBoundaries(owner);
	}

	private static void assertBoundaries(A1001HomeNewsF owner) {
		assertEquals(8, owner.itemCount);
		assertEquals(4, owner.noticeEnd);
		assertEquals(8, owner.topnewsEnd);
	}

	/**
	 * Asks the adapter directly with no view to reuse, so every call inflates a new row. The
	 * FrameLayout parent gives the inflated row its layout params.
	 */
	static View row(A1001HomeNewsF owner, int position) {
		return owner.adapter.getView(position, null, new FrameLayout(owner.getActivity()));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
