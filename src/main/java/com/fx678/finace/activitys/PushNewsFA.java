/*
 * Shows a pushed or in-app news item and hands its id on for loading. onCreate reads the launch
 * extras: "come4" becomes source, which decides how back, Up and the back view leave the screen.
 * When source is "freshnews" on API 15 or later, the fragment container grows in from a given
 * height and later slides off the bottom before the activity finishes. onStart takes the news id
 * from the push click's JSON custom content, or else from the "newsid" extra, and posts it as
 * message 837 to PushNewsHandler.
 */
package com.fx678.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.util.ScreenUtil;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNewsFA extends ActionBarActivity {
	@Override
	public void onBackPressed() {
		// This uses the same guard as onCreate, so fragmentContainer is set whenever this branch
		// runs. The container slides down one screen height over 200 ms, and the activity finishes
		// only in onAnimationEnd, once the content is off screen.
		if ("freshnews".equals(source) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			// animate out the ContentContainer
			fragmentContainer.animate()
					.translationY(ScreenUtil.getScreenHeight(this))
					.setDuration(200).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// PushNewsFA.super reaches the activity's own superclass from inside
							// the anonymous listener. The zero transition then keeps a system exit
							// animation from playing after the slide.
							PushNewsFA.super.onBackPressed();
							// overriding the animation on finish to use no
							// animation.
							overridePendingTransition(0, 0);
						}
					}).start();
		} else {
			super.onBackPressed();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.back:

			// With no "come4" extra, MainA is brought forward with CLEAR_TOP and SINGLE_TOP,
			// reusing an existing instance and dropping the activities above it, and then this one
			// finishes. Any source other than the two listed leaves the activity open.
			if (source == null) {
				Intent intent = new Intent(this, MainA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				finish();

			} else if ("freshnews".equals(source) || "a1001homenewsf".equals(source)) {

				finish();

			}

			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushnewsfa);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Every launch must carry extras. source is null when "come4" is absent, which onClick
		// handles by returning to MainA.
		source = this.getIntent().getExtras().getString("come4");

		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adLayout.setVisibility(View.GONE);

		newsTitle = this.getIntent().getExtras().getString("news_title");
		newsTime = this.getIntent().getExtras().getString("news_time");
		ScreenUtil.prepareWindow(this);

		// fragmentContainer is assigned only here, so each later use sits behind this same
		// condition.
		if ("freshnews".equals(source) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

			drawStartLocation = this.getIntent().getExtras().getInt("arg_drawing_start_location");
			ViewTreeObserver observer = fragmentContainer.getViewTreeObserver();
			// Pre-draw fires after layout, so the container already has its size when animateIn
			// runs. The listener removes itself so the animation starts once instead of before
			// every frame, and returning true lets this first draw go ahead.
			observer.addOnPreDrawListener(new OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					animateIn();

					// remove this observer
					ViewTreeObserver observer = fragmentContainer.getViewTreeObserver();
					observer.removeOnPreDrawListener(this);
					return true;
				}
			});
		}

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		// Up mirrors onBackPressed: the animated exit for "freshnews" on API 15+, otherwise an
		// immediate finish.
		case android.R.id.home:
			// handles the up button click
			if ("freshnews".equals(source) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// animate out the ContentContainer
				fragmentContainer.animate().translationY(ScreenUtil.getScreenHeight(this))
						.setDuration(200).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								PushNewsFA.super.onBackPressed();
								// overriding the animation on finish to use no
								// animation.
								overridePendingTransition(0, 0);
							}
						}).start();
			} else {
				finish();
			}

			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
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
		resumed = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		// This returns a result only when the activity was opened from an XG push notification. A
		// null or empty custom content string sends nothing, and JSON without a "newsid" string
		// throws JSONException, which is only printed.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) // 判断是否来自信鸽的打开方式
		{
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					String newsId = obj.getString("newsid");
					Message msg = handler.obtainMessage();
					msg.what = 837;
					msg.obj = newsId;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Launches that did not come from a push take the id from the "newsid" extra. Both
			// paths post the same code with the id as obj.
			String newsId = this.getIntent().getExtras().getString("newsid");
			Message msg = handler.obtainMessage();
			msg.what = 837;
			msg.obj = newsId;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * With scaleY 0.1 and pivot P, a point at y is drawn at P + (y - P) * 0.1. For P = 300, a 1000
	 * px container first spans 270 to 370, then grows to full height around that row over 200 ms,
	 * speeding up as it goes.
	 */
	final void animateIn() {
		// The setScaleY would interfere us, call it at first;
		fragmentContainer.setScaleY(0.1f);

		fragmentContainer.setPivotY(drawStartLocation);

		fragmentContainer.animate().scaleY(1).setDuration(200).setInterpolator(new AccelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {

					}
				}).start();
	}

	/**
	 * This is built with this activity when the instance is created, and it receives the message
	 * posted in onStart.
	 */
	private Handler handler = new PushNewsHandler(this);

	private int drawStartLocation;

	private String source = "";

	private boolean resumed = false;

	private RelativeLayout adLayout;

	String newsTitle;
	String newsTime;
	FrameLayout fragmentContainer;

	/**
	 * Wraps one item into single-element lists, tagged with the column "NEWS_REMOTE_PUSH" and
	 * position "0", the index of the lone entry. The zero transition shows the detail screen
	 * without an animation.
	 */
	public void openNewsDetail(String id, String title, String time, String image) {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(id);
		ArrayList<String> listtitles = new ArrayList<String>();
		listtitles.add(title);
		ArrayList<String> listtimes = new ArrayList<String>();
		listtimes.add(time);
		ArrayList<String> listimgs = new ArrayList<String>();
		listimgs.add(image);
		ArrayList<String> listcolumn = new ArrayList<String>();
		listcolumn.add("NEWS_REMOTE_PUSH");

		Intent intent = new Intent(this, NewsDetailViewFA.class);
		intent.putStringArrayListExtra("newsData_ids", ids);
		intent.putStringArrayListExtra("newsData_titles", listtitles);
		intent.putStringArrayListExtra("newsData_times", listtimes);
		intent.putStringArrayListExtra("newsData_images", listimgs);
		intent.putStringArrayListExtra("newsData_columns", listcolumn);

		intent.putExtra("news_column", "NEWS_REMOTE_PUSH");
		intent.putExtra("news_position", "0");

		this.startActivity(intent);
		overridePendingTransition(0, 0);
	}
}
