/*
 * Provides a home grid of shortcut buttons hosted inside a parent activity. onClick dispatches on
 * the view id to switch MainA's tabs through its static methods, start another screen, open a web
 * page or app download through AdvertHelper, or show a toast. Back presses go to the parent, and
 * lifecycle callbacks report to Umeng and Google Analytics.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.a1003.view.A1003ListA;
import com.fx678.finace.util.AdvertHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;

/**
 * 首页
 * 
 */
public class Tab_HomeA extends FragmentActivity {

	private String homeUrl = "http://www.adpartner.example/web/M_AdReg.aspx?kind=htcjappssjp";
	private String analysisLabel = "实时解盘";
	
	/**
	 * Ids not listed fall through and do nothing. helper is created in onCreate, so the web and
	 * download buttons rely on it having run.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_01:

			MainA.showMarketsTab();

			break;

		case R.id.btn_02:

			MainA.showNewsTab();

			break;

		case R.id.btn_05:
			Intent freshNewsIntent = new Intent(this, FreshNewsFA.class);
			startActivity(freshNewsIntent);
			break;

		case R.id.btn_04:
			MainA.showOtcNewsTab();
			break;

		case R.id.btn_03:

			helper.openWebPage(this, "http://203.0.113.10:9999/index.asp", this.getResources().getString(R.string.home_btn_03));

			break;
		case R.id.btn_10:
			helper.openWebPage(this, "http://www.finance-app.example/mobile/", this.getResources().getString(R.string.home_btn_10));

			break;
		case R.id.btn_06:
			// The Umeng event is logged on each tap, before the page opens.
			com.umeng.analytics.MobclickAgent.onEvent(this, "M_ANSWER");

			helper.openWebPage(this, "http://203.0.113.10:9999/index.asp", this.getResources().getString(R.string.home_btn_06));
			break;

		case R.id.btn_11:

			MainA.showCalendarTab();
			break;
		case R.id.btn_09:
			helper.downloadApp(this, "http://soft.trading-vendor.example:10804/android/TMBS_A.apk", "在线交易");
			break;
		case R.id.btn_07:
			// This button only logs its tap and shows a placeholder toast.
			com.umeng.analytics.MobclickAgent.onEvent(this, "M_GOLD_ANALYST");

			Toast.makeText(this, "敬请期待!", Toast.LENGTH_LONG).show();
			break;

		case R.id.btn_08:
			Intent messageBoxIntent = new Intent(this, MessageBoxFA.class);
			startActivity(messageBoxIntent);
			break;

		case R.id.btn_12:
			Intent positionsIntent = new Intent(this, A1003ListA.class);
			startActivity(positionsIntent);
			break;
		}
	}

	private AdvertHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_home);

		helper = new AdvertHelper();

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the hosting activity, which decides what leaving means. getParent() is
		// null when this activity is not embedded, so it must run inside a parent.
		this.getParent().onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}


}
