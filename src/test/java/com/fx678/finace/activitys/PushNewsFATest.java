/*
 * Covers the two ways a pushed news id arrives, and the layout animation on old platforms. A plain
 * newsid extra and a custom_content JSON holding newsid both open NewsDetailViewFA with a one-item
 * id list. Back starts MainA and finishes. The second test fakes SDK 15 and dispatches pre-draw
 * twice to show that the scale-in runs only once.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

@RunWith(TestSupport.HttpClientRunner.class)
public class PushNewsFATest {

	@Test
	public void opensTheNewsOrThePushedNewsAndBackReturnsToMain() {
		PushNewsFA push = start(new Intent().putExtra("newsid", "20101"));
		Intent detail = shadowOf(push).getNextStartedActivity();
		assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
		assertEquals(Arrays.asList("20101"), detail.getStringArrayListExtra("newsData_ids"));
		push.findViewById(R.id.back).performClick();
		assertEquals(MainA.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
		assertTrue(push.isFinishing());

		// The id is read out of the JSON's newsid field, so "777" is what the detail list must
		// hold.
		push = start(new Intent().putExtra("custom_content", "{\"newsid\":\"777\"}"));
		assertEquals(Arrays.asList("777"), shadowOf(push).getNextStartedActivity().getStringArrayListExtra("newsData_ids"));
	}

	@Test
	public void scaleInFromFreshNewsRunsOnceOnApi15() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is swapped by reflection so the API 15 branch runs. All tests share one sandbox,
		// so the finally block must put the real value back.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			// Only create is run, so the pre-draw listener is in place but no drawing has happened
			// yet.
			PushNewsFA push = Robolectric.buildActivity(PushNewsFA.class, new Intent(RuntimeEnvironment.getApplication(),
					PushNewsFA.class).putExtra("newsid", "20101").putExtra("come4", "freshnews")).create().get();
			push.fragmentContainer.getViewTreeObserver().dispatchOnPreDraw();
			// Resetting the scale to 1 between two dispatches means a second run of the animation
			// would change it again. The unchanged value shows the listener acted on the first
			// dispatch only.
			push.fragmentContainer.setScaleY(1);
			push.fragmentContainer.getViewTreeObserver().dispatchOnPreDraw();
			assertEquals(1, push.fragmentContainer.getScaleY(), 0);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	/**
	 * The given intent is reused with its target set. Idling afterwards lets any start posted
	 * during setup happen, so getNextStartedActivity sees it.
	 */
	private static PushNewsFA start(Intent extras) {
		PushNewsFA push = Robolectric.buildActivity(PushNewsFA.class,
				extras.setClass(RuntimeEnvironment.getApplication(), PushNewsFA.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return push;
	}
}
