/*
 * Hosts the news column tabs in one container and takes their callbacks: the column name becomes
 * the screen title, and the progress bar is shown or hidden on request. Back is handed to the
 * parent activity.
 */
package com.fx678.finace.m1012.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.m1012.news.ConfigNewsListener;
import com.fx678.finace.m1012.news.NewsTabFragment;
import com.jinshijia.finance.R;

/**
 * OTC news: the column tabs, titled by the column shown.
 */
public class M1012_NewsA extends FragmentActivity implements NewsHost, ConfigNewsListener {

	private TextView titleView;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1012_tab_news);
		titleView = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// replace rather than add, so a restored instance still ends up with one tab fragment in
		// the container.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new NewsTabFragment()).commit();
	}

	@Override
	public void onColumnNameChanged(String name) {
		titleView.setText(name);
	}

	@Override
	public void onColumnTypeChanged(String newsType) {
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// getParent() is null when this screen is not embedded in another activity, so it must run
		// inside one.
		getParent().onBackPressed();
	}
}
