/*
 * Checks that the M1012 pager builds its tabs from the newsconfig table. There are 14 seeded
 * columns, and the current page's title becomes the host title. A second test shows that only
 * checked columns appear, ordered by _position.
 */
package com.fx678.finace.m1012.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1012.db.NewsDatabaseHelper;
import com.fx678.finace.m1012.ui.M1012_NewsA;
import com.jinshijia.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsTabFragmentTest {

	private ViewPager pager(M1012_NewsA a) {
		return (ViewPager) a.findViewById(R.id.viewpager);
	}

	@Test
	public void seededColumnsAreTabsAndThePageTitlesTheHost() {
		M1012_NewsA a = Robolectric.buildActivity(M1012_NewsA.class).setup().get();
		ViewPager pager = pager(a);
		assertEquals(14, pager.getAdapter().getCount());
		assertEquals("大宗商品", pager.getAdapter().getPageTitle(0));
		assertEquals("收藏", pager.getAdapter().getPageTitle(13));
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("贵金属", ((TextView) a.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void onlyCheckedColumnsByPosition() {
		// The table is changed before the activity is built, so the adapter reads the edited rows.
		// Unchecking OTCB_N_9 leaves 13 tabs, and giving OTCB_N_7 position 0 moves it to the first
		// tab.
		new NewsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"update newsconfig set _ischecked = 0 where _news_type = 'OTCB_N_9'; ");
		new NewsDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"update newsconfig set _position = 0 where _news_type = 'OTCB_N_7'; ");
		ViewPager pager = pager(Robolectric.buildActivity(M1012_NewsA.class).setup().get());
		assertEquals(13, pager.getAdapter().getCount());
		assertEquals("活动", pager.getAdapter().getPageTitle(0));
		assertEquals("贵金属", pager.getAdapter().getPageTitle(1));
	}
}
