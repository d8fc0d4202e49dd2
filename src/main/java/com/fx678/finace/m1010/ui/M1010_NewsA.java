/*
 * Hosts the news tab screen: it places a NewsTabFragment in the fragment container and gives it a
 * title bar, a progress bar and a settings button. Callers of the NewsHost and ConfigNewsListener
 * methods show or hide the progress bar directly, while column changes are posted as messages to a
 * NewsHandler, which sets the title text on the handler's thread. On each resume it reads a
 * shared-preferences flag; when set, it clears the flag and swaps in a new NewsTabFragment.
 */
package com.fx678.finace.m1010.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.callback.NewsHost;
import com.fx678.finace.util.AdvertHelper;
import com.fx678.finace.m1010.news.ConfigNewsListener;
import com.fx678.finace.m1010.news.NewsTabFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;

/**
 * 快讯
 * 
 */
public class M1010_NewsA extends ActionBarActivity
		implements NewsHost, ConfigNewsListener {

	/**
	 * Created while the activity is built, so its messages are handled on that thread's loop.
	 */
	private Handler handler = new NewsHandler(this);
	private ProgressBar progressBar; // 标题上方进度条
	TextView titleView; // 快讯详情标题,中间那个标题
	private SharedPreferences adPrefs; // 广告的偏好设置
	private AdvertHelper helper;
	private Button adButton;

	/**
	 * Runs after setContentView in onCreate; it looks up titleView again and fills the ad fields.
	 */
	private void initViews() {
		helper = new AdvertHelper();

		titleView = (TextView) findViewById(R.id.title);
		adButton = (Button) findViewById(R.id.btn_ad);
		adPrefs = getSharedPreferences("com.fx678.finance.ad",
				Context.MODE_PRIVATE);
	}

	@Override
	public void onColumnNameChanged(String name) {
		// what 936 tells NewsHandler to show obj as the title.
		Message message = new Message();
		message.obj = name;
		message.what = 936;
		handler.sendMessage(message);
	}

	@Override
	public void onColumnTypeChanged(String newsType) {
		// what 937 carries the column type; NewsHandler acts only on 936.
		Message message = new Message();
		message.obj = newsType;
		message.what = 937;
		handler.sendMessage(message);
	}

	@Override
	public void showProgress() {
		// progressBar is found in onCreate, so these two calls rely on onCreate having run.
		progressBar.setVisibility(ProgressBar.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(ProgressBar.GONE);
	}
	
	/**
	 * The settings button of the title bar opens the column settings.
	 */
	public void onClick(View v) {
		startActivity(new Intent(this, MultipleChoiceA.class));
	}

	@Override
	public void onBackPressed() {
		// Back is passed to the parent activity that embeds this one instead of closing this
		// screen.
		getParent().onBackPressed();
    }

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.m1010_tab_news);
			
			
			titleView = (TextView) findViewById(R.id.title);
			progressBar = (ProgressBar) findViewById(R.id.pb);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// replace rather than add, so a fragment already in the container is swapped out.
			fragmentTransaction.replace(R.id.fragment_container,
					new NewsTabFragment());
			fragmentTransaction.commit();

			initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the analytics call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// MultipleChoiceA sets the flag when it saves the columns: the tabs are built again.
		SharedPreferences prefs = getSharedPreferences("tlogin_config", MODE_PRIVATE);
		if (prefs.getBoolean("m1010_newsconfigChange", false)) {
			// The flag is cleared before the rebuild, so one save leads to one rebuild.
			prefs.edit().putBoolean("m1010_newsconfigChange", false).commit();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new NewsTabFragment()).commit();
		}
	}

	/**
	 * Not calling super keeps views and fragments out of the saved bundle, so a recreated activity
	 * starts with the fragment onCreate adds.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Start the analytics tracking
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
	}
}
