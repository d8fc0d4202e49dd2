/*
 * A Robolectric test of the M1012 NewsDetailViewFA, opened at page 1 of two. It checks that the
 * page's web view loads the detail URL for id 9044 and that page dialogs close only when answered.
 * It also checks that the keep menu item adds and removes that item in NewsDatabase, with
 * onPrepareOptionsMenu setting the matching title.
 */
package com.fx678.finace.m1012.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.util.NetworkUtil;
import com.jinshijia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsDetailViewFATest {

	private static ArrayList<String> list(String... s) {
		return new ArrayList<String>(Arrays.asList(s));
	}

	@Test
	public void pagesLoadTheDetailAndKeepTogglesTheFavourite() throws Exception {
		TestSupport.startBackend();
		// The five lists are parallel and indexed by page. The column and the start position are
		// given separately, with the position as a string.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailViewFA.class)
				.putStringArrayListExtra("newsData_ids", list("9045", "9044"))
				.putStringArrayListExtra("newsData_titles", list("a", "b"))
				.putStringArrayListExtra("newsData_times", list("t1", "t2"))
				.putStringArrayListExtra("newsData_images", list("", ""))
				.putStringArrayListExtra("newsData_columns", list("OTCB_N_9", "OTCB_N_9"))
				.putExtra("news_column", "OTCB_N_9").putExtra("news_position", "1");
		NewsDetailViewFA a = Robolectric.buildActivity(NewsDetailViewFA.class, intent).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.keepvPager);
		assertEquals(1, pager.getCurrentItem());
		// Idling lets the pager create its page fragments. Page 1 is found under
		// FragmentPagerAdapter's tag.
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.keepvPager + ":1").getView().findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("news_id=9044"));
		// Fetching the same URL directly must return a body containing the asserted text.
		assertTrue(NetworkUtil.get(url).contains("（44）"));
		TestSupport.assertPageDialogsCloseOnlyByAnswering(web);

		// onCreateOptionsMenu must fill the menu first, so that onPrepareOptionsMenu has an item
		// whose title it can set. Selecting keep keeps the current page, 9044 with title "b".
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_keep_news));
		NewsDatabase db = new NewsDatabase(a);
		assertEquals(list("9044"), db.getKeptIds());
		assertEquals("b", db.getFavoriteNews().get(0).getNewsTitle());
		a.onPrepareOptionsMenu(menu);
		assertEquals("取消收藏", menu.findItem(R.id.menu_keep_news).getTitle().toString());

		// Selecting keep again removes the item, and the title goes back to the keep text.
		a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_keep_news));
		assertEquals(0, db.getKeptIds().size());
		a.onPrepareOptionsMenu(menu);
		assertEquals("收藏", menu.findItem(R.id.menu_keep_news).getTitle().toString());
		db.close();
	}
}
