package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.fx678.finace.fragments.FreshNewsf;
import com.jinshijia.finance.R;

/**
 * 快讯: the screen of the flash news list; its title bar takes FreshNewsf's taps.
 */
public class FreshNewsFA extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freshnewsfa);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.freshnews_container, new FreshNewsf())
					.commit();
		}
	}
}
