/*
 * Loads the home news list from the backend and follows its rows. Ad preferences are seeded first,
 * so that the ad row has a link to open. After the fragment reports items and a notice title, the
 * test taps the notice row, the first row after noticeEnd and the row before topnewsEnd. Each
 * tap's started intent is read off the home activity, and its extras are compared.
 */
package com.fx678.finace.a1001.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.fx678.finace.a1001.ui.NewsLoadTaskTest.row;
import static com.fx678.finace.a1001.ui.NewsLoadTaskTest.text;

import java.util.Arrays;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.Tab_HomeA;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class A1001HomeNewsFTest {

	@Test
	public void loadsHomeNewsAndNoticeAndOpensTheirPages() throws Exception {
		TestSupport.startBackend();
		// The key and url are stored under names ending in the same ad slot name, and the last
		// check expects this url back as web_url.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.fx678.finance.ad", 0).edit()
				.putString("keyADVERT_HOME_T3", "ADVERT_HOME_T3")
				.putString("urlADVERT_HOME_T3", "http://www.newsapp.example/adv/t3.html").commit();
		Tab_HomeA home = Robolectric.buildActivity(Tab_HomeA.class).setup().get();
		A1001HomeNewsF news = (A1001HomeNewsF) home.getSupportFragmentManager().findFragmentById(R.id.home_news);
		// Loading happens off the main thread, so the test polls for both the rows and the notice
		// title, with the ten-second limit of waitUntil.
		TestSupport.waitUntil(() -> news.itemCount > 0 && news.noticeTitle != null);

		View notice = row(news, 2);
		assertEquals("春节休市安排公告", text(notice, R.id.notice_title));
		notice.findViewById(R.id.notice_title).performClick();
		assertEquals("http://www.newsapp.example/adv/notice.html", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));

		// noticeEnd marks where the notice block stops, and the first top-news row is expected
		// right after it.
		View top = row(news, news.noticeEnd + 1);
		assertEquals("国际金价站上关键关口", text(top, R.id.title));
		top.findViewById(R.id.layout_topnews).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets a list holding just the tapped story's id.
		assertEquals(Arrays.asList("20102"), detail.getStringArrayListExtra("newsData_ids"));

		// The row just before topnewsEnd holds the ad reminder, whose tap opens the seeded url.
		row(news, news.topnewsEnd - 1).findViewById(R.id.ad_remind).performClick();
		assertEquals("http://www.newsapp.example/adv/t3.html", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
	}
}
