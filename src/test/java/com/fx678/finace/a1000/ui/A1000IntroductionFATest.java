/*
 * Checks the two-page intro pager and how it ends. Each test opens the activity with a given come4
 * extra and reaches the page views through the pager's fragments. A tap on the first page leaves
 * the activity running, and a tap on the last page finishes it. With come4 set to "setting"
 * nothing else is started, while with no come4 MainA is started.
 */
package com.fx678.finace.a1000.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import com.fx678.finace.TestSupport;
import com.fx678.finace.activitys.MainA;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class A1000IntroductionFATest {

	private static A1000IntroductionFA open(String come4) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1000IntroductionFA.class).putExtra("come4", come4);
		return Robolectric.buildActivity(A1000IntroductionFA.class, intent).setup().get();
	}

	private static ImageView page(A1000IntroductionFA activity, int position) {
		// FragmentPagerAdapter tags each page fragment it adds as "android:switcher:<pager
		// id>:<position>", so this finds the page's fragment. It returns null, and the getView
		// call fails, if that page hasn't been created yet.
		return (ImageView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.a1000vPager + ":" + position).getView();
	}

	@Test
	public void showsTwoIntroPagesThatSwipeAndTheLastTapEndsIt() {
		A1000IntroductionFA activity = open("setting");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.a1000vPager);
		assertEquals(2, pager.getAdapter().getCount());
		page(activity, 0).performClick();
		assertFalse(activity.isFinishing());
		pager.setCurrentItem(1);
		// Idling runs the pager's queued work after the page change, so page 1's image is in place
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(page(activity, 1).getDrawable());
		page(activity, 1).performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void lastTapOpensMainWhenNotOpenedFromAnotherScreen() {
		A1000IntroductionFA activity = open(null);
		// Page 1 can be tapped without scrolling because the ViewPager also creates the page next
		// to the current one by default.
		page(activity, 1).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(MainA.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
