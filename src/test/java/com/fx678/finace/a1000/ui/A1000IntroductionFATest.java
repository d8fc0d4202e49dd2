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

import com.jinshijia.finance.R;

@RunWith(RobolectricTestRunner.class)
public class A1000IntroductionFATest {

	@Test
	public void showsTwoIntroPagesThatSwipe() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1000IntroductionFA.class).putExtra("come4", "setting");
		A1000IntroductionFA activity = Robolectric.buildActivity(A1000IntroductionFA.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.a1000vPager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(((ImageView) activity.getSupportFragmentManager().getFragments().get(1).getView()).getDrawable());
	}
}
