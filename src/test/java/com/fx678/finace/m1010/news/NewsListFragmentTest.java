/*
 * Robolectric tests for M1010_NewsA, whose pager shows one NewsListFragment per checked column.
 * page() looks through the child fragments of the first top-level fragment for the page with a
 * given newsColumn, and returns null if that page has not been created yet. The tests cover how
 * the page sets the title, paging through the footer, refresh, dimming rows already read, error
 * output, and the kept-news column.
 */
package com.fx678.finace.m1010.news;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.*;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsModel;
import com.fx678.finace.m1010.ui.M1010_NewsA;
import com.jinshijia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsListFragmentTest {

	private static NewsListFragment page(M1010_NewsA activity, String column) {
		// The cast assumes that every child fragment here is a NewsListFragment.
		for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			if (column.equals(((NewsListFragment) f).newsColumn)) {
				return (NewsListFragment) f;
			}
		}
		return null;
	}

	@Test
	public void tabsFollowCheckedColumnsAndPageSetsTitle() throws Exception {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		TextView title = (TextView) activity.findViewById(R.id.title);
		// The first page sets the host title, and moving to page 2 must change it.
		waitUntil(() -> "要闻".equals(title.getText().toString()));
		pager.setCurrentItem(2, false);
		waitUntil(() -> "外汇".equals(title.getText().toString()));
	}

	@Test
	public void listPagesRefreshesAndDimsReadItems() throws Exception {
		TestSupport.startBackend();
		ActivityController<M1010_NewsA> a = Robolectric.buildActivity(M1010_NewsA.class).setup();
		NewsListFragment f = page(a.get(), "NEWS_YAO_WEN");
		// The first load gives 30 rows, so position 30 is the footer. Clicking it loads the next
		// page, giving 45 rows, after which the footer shows the all-loaded text.
		waitUntil(() -> f.adapter.getCount() == 30);
		ListView list = (ListView) f.getView().findViewById(R.id.newslistview);
		list.performItemClick(null, 30, 30);
		waitUntil(() -> f.adapter.getCount() == 45);
		assertEquals("已全部加载完!", f.footerText.getText().toString());

		// Refresh drops the extra page and returns to 30 rows.
		f.onRefresh();
		waitUntil(() -> f.adapter.getCount() == 30);
		f.loadNews("NEWS_YAO_WEN", "0");
		// layoutChildren is protected, so it is called by reflection to force a layout pass while
		// this load runs.
		ReflectionHelpers.callInstanceMethod(list, "layoutChildren");
		waitUntil(() -> f.adapter.getCount() == 30);

		// Opening row 1 passes its position to the detail screen as the string "1".
		list.performItemClick(null, 1, 1);
		assertEquals("1", shadowOf(a.get()).getNextStartedActivity().getStringExtra("news_position"));
		// Pausing and resuming turns swipe refresh back on and marks row 1 as read. A read row's
		// headline is drawn in subTextColor.
		a.pause().resume();
		assertTrue(f.swipeRefresh.isEnabled());
		waitUntil(() -> f.adapter.getItems().get(1).getReadState() == 1);
		assertEquals(f.subTextColor, ((TextView) f.adapter.getView(1, null, list).findViewById(R.id.newsHead)).getCurrentTextColor());
	}

	@Test
	public void errorsShowInFooterAndToast() throws Exception {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		NewsListFragment f = page(activity, "NEWS_YAO_WEN");
		// The task is driven by hand. onPreExecute must run before showResult, and an answer with
		// code 3 shows its msg as a toast.
		LoadNewsTask task = new LoadNewsTask(f);
		task.onPreExecute();
		task.showResult("{\"code\":3,\"msg\":\"停服维护\"}");
		assertEquals("停服维护", ShadowToast.getTextOfLatestToast());

		// With no active network, refresh does not load. It writes the poor-network text into the
		// footer at once.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		f.onRefresh();
		assertEquals("(｡•ˇ‸ˇ•｡) 您的网络环境比较差...", f.footerText.getText().toString());
	}

	@Test
	public void keptColumnListsKeptNewsNewestFirstWithoutFooter() throws Exception {
		M1010_NewsA activity = Robolectric.buildActivity(M1010_NewsA.class).setup().get();
		// Two items are kept, 7 and then 9. Page 17 is the kept column and exists only after the
		// pager creates it, hence the wait. The item kept last comes first, and the list has no
		// footer.
		for (String id : new String[] {"7", "9"}) {
			NewsModel news = new NewsModel();
			news.setNewsId(id);
			news.setTitle(id);
			new NewsDao(activity).addKeptNews(news);
		}
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(17, false);
		waitUntil(() -> page(activity, "NEWS_SHOU_CANG") != null);
		NewsListFragment f = page(activity, "NEWS_SHOU_CANG");
		waitUntil(() -> f.adapter.getCount() == 2);
		assertEquals("9", f.adapter.getItems().get(0).getNewsId());
		assertEquals(0, ((ListView) f.getView().findViewById(R.id.newslistview)).getFooterViewsCount());
	}
}
