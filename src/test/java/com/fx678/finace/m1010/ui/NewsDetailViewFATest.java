/*
 * A Robolectric test of NewsDetailViewFA built from parallel extra lists that are indexed by page.
 * It checks that the web view loads the detail URL for the current id and column, and that each
 * shown id is recorded in prefs_read_news as a comma-led list. It also checks that page dialogs
 * close only when answered, and that the keep menu item toggles and tracks the current page.
 */
package com.fx678.finace.m1010.ui;

import static com.fx678.finace.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.db.NewsDao;
import com.jinshijia.finance.R;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsDetailViewFATest {

	@Test
	public void pagesLoadDetailKeepFollowsAndReadIsMarked() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailViewFA.class);
		// ids gets two news ids. Every other list gets the column name twice, so all five lists
		// have two entries; only the ids and columns are checked here.
		for (String list : new String[] {"ids", "titles", "times", "images", "columns"}) {
			intent.putStringArrayListExtra("newsData_" + list, new ArrayList<>(list.equals("ids")
					? Arrays.asList("1045", "1044") : Arrays.asList("NEWS_YAO_WEN", "NEWS_YAO_WEN")));
		}
		intent.putExtra("news_position", "0");
		NewsDetailViewFA activity = Robolectric.buildActivity(NewsDetailViewFA.class, intent).setup().get();

		WebView web = (WebView) activity.findViewById(R.id.webview);
		waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://feed.example/news/newsDetail.aspx?column=NEWS_YAO_WEN&news_id=1045&"));
		// Each read id is stored with a leading comma, so one id gives ",1045".
		assertEquals(",1045", activity.getSharedPreferences("prefs_read_news", 0).getString("read_news_id", ""));
		TestSupport.assertPageDialogsCloseOnlyByAnswering(web);

		// Lets delayed main-thread work run before the menu is used.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		MenuItem keep = ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu().findItem(R.id.menu_keep_news);
		// Keeping page 0 turns the title to the cancel-keep text. Moving to page 1, which is not
		// kept, turns it back, and keeping and unkeeping 1044 leaves only 1045 kept.
		activity.onOptionsItemSelected(keep);
		assertEquals("取消收藏", keep.getTitle().toString());
		((ViewPager) activity.findViewById(R.id.keepvPager)).setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收藏", keep.getTitle().toString());
		activity.onOptionsItemSelected(keep);
		activity.onOptionsItemSelected(keep);
		assertEquals("收藏", keep.getTitle().toString());
		assertEquals(Arrays.asList("1045"), new NewsDao(activity).getKeptNewsIds());
		// 1045 is already recorded and is not added again. 1044 already follows it because it was
		// marked when its page was shown.
		activity.markRead("1045");
		assertEquals(",1045,1044", activity.getSharedPreferences("prefs_read_news", 0).getString("read_news_id", ""));
	}
}
