/*
 * Robolectric tests for M1012_NewsA's news pages. start() runs before each test and starts the
 * backend before building the host, so every page loads from it. page() moves the pager and idles
 * the looper so the page is attached. It then finds the fragment under the tag that
 * FragmentPagerAdapter gives it, "android:switcher:<pager id>:<position>". The tests cover paging
 * to the end, the detail intent, read marking on refresh, missing network, a server refusal and
 * the favourites page.
 */
package com.fx678.finace.m1012.news;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.m1012.model.NewsModel;
import com.fx678.finace.m1012.net.NewsApiClient;
import com.fx678.finace.m1012.ui.M1012_NewsA;
import com.fx678.finace.m1012.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsListFragmentTest {

	private M1012_NewsA host;

	@Before
	public void start() {
		TestSupport.startBackend();
		host = Robolectric.buildActivity(M1012_NewsA.class).setup().get();
	}

	private NewsListFragment page(int position) {
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager);
		pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return (NewsListFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
	}

	private ListView list(NewsListFragment f) {
		return (ListView) f.getView().findViewById(R.id.newslistview);
	}

	@Test
	public void pagesUntilAllLoadedAndOpensTheDetail() throws Exception {
		NewsListFragment f = page(0);
		waitUntil(() -> f.adapter.getCount() == 30);
		assertEquals("9045", f.adapter.getNewsList().get(0).getNewsId());
		// Position 30 is the footer. Ids count down from 9045, so after the second page 45 rows
		// end at 9001.
		list(f).performItemClick(null, 30, 0);
		waitUntil(() -> f.adapter.getCount() == 45);
		assertEquals("9001", f.adapter.getNewsList().get(44).getNewsId());
		assertEquals("已全部加载完!", f.moreText.getText().toString());

		// The detail intent carries the row position as a string, the page's column and all 45
		// ids.
		list(f).performItemClick(null, 2, 0);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("news_position"));
		assertEquals("OTCB_N_9", detail.getStringExtra("news_column"));
		assertEquals(45, detail.getStringArrayListExtra("newsData_ids").size());

		// After refresh, row 2 comes back marked read because it was opened, and row 1 stays
		// unread.
		f.onRefresh();
		waitUntil(() -> f.adapter.getCount() == 30);
		assertEquals(1, f.adapter.getNewsList().get(2).getReadState());
		assertEquals(0, f.adapter.getNewsList().get(1).getReadState());
	}

	@Test
	public void openedOrRefreshedWithoutNetworkSaysSo() {
		// With no network, page 2 shows its footer text on open. Refresh writes the poor-network
		// text there.
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NewsListFragment f = page(2);
		assertEquals(View.VISIBLE, f.moreText.getVisibility());
		f.onRefresh();
		assertEquals("(｡•ˇ‸ˇ•｡) 您的网络环境比较差...", f.moreText.getText().toString());
	}

	@Test
	public void serverMessageOfARefusedKeyIsShown() throws Exception {
		NewsListFragment f = page(0);
		NewsApiClient api = new NewsApiClient(host);
		// Putting 0 at the start of the key makes the backend refuse the request. Its answer,
		// passed through handleResult after onPreExecute, shows the server's message as a toast.
		String refused = api.fetch(api.getNewsUrl("OTCB_N_9", "0").replace("key=", "key=0"));
		LoadNewsTask task = new LoadNewsTask(f);
		task.onPreExecute();
		task.handleResult(refused);
		assertEquals("key error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesListKeptNewsAndOtcbN13OpensWithItsColumn() {
		NewsDatabase db = new NewsDatabase(host);
		// Both items are kept before the host shows page 13, the favourites page. The item kept
		// last is row 0 and opens with its own column OTCB_N_13. Row 1, from OTCB_N_9, opens under
		// NEWS_SHOU_CANG.
		db.keepNews(news("9003", "OTCB_N_9"));
		db.keepNews(news("13002", "OTCB_N_13"));
		db.close();
		NewsListFragment f = page(13);
		assertEquals(2, f.adapter.getCount());
		list(f).performItemClick(null, 0, 0);
		assertEquals("OTCB_N_13", shadowOf(host).getNextStartedActivity().getStringExtra("news_column"));
		list(f).performItemClick(null, 1, 0);
		assertEquals("NEWS_SHOU_CANG", shadowOf(host).getNextStartedActivity().getStringExtra("news_column"));
	}

	private NewsModel news(String id, String column) {
		NewsModel n = new NewsModel();
		n.setNewsId(id);
		n.setNewsTitle("t" + id);
		n.setNewsColumn(column);
		return n;
	}
}
