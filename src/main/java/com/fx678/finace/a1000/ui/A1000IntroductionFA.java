package com.fx678.finace.a1000.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.fx678.finace.a1000.adapter.IntroPagerAdapter;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;

/**
 * This activity shows the introduction pages of this App.
 * <p>
 * It uses an {@link IntroPagerAdapter} which provides an {@link IntroFragment}
 * for each of the two pages.
 * </p>
 */
public class A1000IntroductionFA extends FragmentActivity {

	private ViewPager pager;
	private IntroPagerAdapter pagerAdapter;
	private String source;

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.a1000vPager);
		pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager(), source);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1000_vp);
		// Assumes the starting intent has extras, since getExtras() returns null without them; the
		// "come4" value is passed on to every intro page.
		source = getIntent().getExtras().getString("come4");
		initPager();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the call in onStop, so each start gets a matching stop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
