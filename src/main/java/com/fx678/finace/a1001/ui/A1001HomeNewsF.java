/*
 * Shows the home feed as one ListView built by NewsListAdapter from fields this fragment shares
 * with its helper classes. onCreateView sets up an empty NewsResponse, the inflater, the adapter
 * and the advert slots read from preferences. Each onResume starts NewsLoadTask and
 * NoticeLoadTask, which write newsData, the row boundaries and the notice title and URL back into
 * these fields and then refresh the adapter. Clicks reach onViewClicked, which opens an advert
 * page, the notice page or a top-news detail screen.
 */
package com.fx678.finace.a1001.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.fx678.finace.a1001.model.NewsItem;
import com.fx678.finace.a1001.model.NewsResponse;
import com.fx678.finace.activitys.WebView_baseA;
import com.fx678.finace.util.AdvertHelper;
import com.fx678.finace.util.NoticeLoader;
import com.fx678.finace.m1006.model.IconMap;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.jinshijia.finance.R;

import java.util.ArrayList;

public class A1001HomeNewsF extends Fragment {
	
	/**
	 * The JVM's maxMemory value truncated to int; a fifth of it becomes the limit of the shared
	 * bitmap cache, which is compared against the sum of BitmapCache.sizeOf results.
	 */
	private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
	private static final int CACHE_SIZE = MAX_MEMORY/5; 
	public static android.support.v4.util.LruCache<String, Bitmap> imageCache = new BitmapCache(CACHE_SIZE);
	
	NewsListAdapter adapter;
	LayoutInflater inflater; // for inflate layout
	private ListView listView;
	NewsResponse newsData;
	IconMap iconMap;
	NoticeLoader noticeLoader = new NoticeLoader();

	private SharedPreferences prefs;
	private AdvertHelper advertHelper;
	private String advUrlT1, advTitleT1;
	private String advUrlT2, advTitleT2;
	private String advUrlT3;
	String advTitleT3;

	/**
	 * Row boundaries, rewritten by NewsLoadTask after a successful load; until then -1 and a zero
	 * itemCount leave only the two header rows. For example, 1 notice, 2 top news and 3 events
	 * give noticeEnd 4, topnewsEnd 7 and itemCount 8.
	 */
	int headerCount = 2;
	int noticeEnd = -1;
	int topnewsEnd = -1;
	int itemCount = 0;
	String noticeTitle;
	String noticeUrl;

	private void loadNews() {
		NewsLoadTask newsLoadTask = new NewsLoadTask(A1001HomeNewsF.this);

		// From Android 3.0, plain execute() runs tasks one at a time, so the thread pool lets this
		// load overlap the notice load; fetchNews never reads the two null arguments.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// on Android 3.0 or higher
			newsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { null, null });
		} else {
			// on Android 2.x
			newsLoadTask.execute(new String[] { null, null });
		}

	}

	private void initListView(View view) {
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
	}

	final void loadImage(String url, ImageView imageView, int placeholderResId) {
		Glide.with(this).load(url).placeholder(placeholderResId).into(imageView);
	}

	private void loadNotice() {
		NoticeLoadTask noticeLoadTask = new NoticeLoadTask(A1001HomeNewsF.this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			noticeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { "http://www.newsapp.example/adv/index.xml" });
		} else {
			noticeLoadTask.execute(new String[] { "http://www.newsapp.example/adv/index.xml" });
		}
	}

	private void loadAdvertPrefs() {
		prefs = getActivity().getSharedPreferences(
				"com.fx678.finance.ad", Context.MODE_PRIVATE);
		// A slot's URL and title are read only when its stored key names that slot; otherwise both
		// fields keep their earlier value, which is null on first use. A present key with no
		// stored title gives "jsonkey".
		if ("ADVERT_HOME_T1".equals(prefs.getString(
				"keyADVERT_HOME_T1", ""))) {
			advUrlT1 = prefs.getString("urlADVERT_HOME_T1", "");
			advTitleT1 = prefs.getString("titleADVERT_HOME_T1", "jsonkey");
		}
		if ("ADVERT_HOME_T2".equals(prefs.getString(
				"keyADVERT_HOME_T2", ""))) {
			advUrlT2 = prefs.getString("urlADVERT_HOME_T2", "");
			advTitleT2 = prefs.getString("titleADVERT_HOME_T2", "jsonkey");
		}
		if ("ADVERT_HOME_T3".equals(prefs.getString(
				"keyADVERT_HOME_T3", ""))) {
			advUrlT3 = prefs.getString("urlADVERT_HOME_T3", "");
			advTitleT3 = prefs.getString("titleADVERT_HOME_T3", "jsonkey");
		}
	}

	/**
	 * position is the adapter row; for the top-news layout it becomes an index into getTopNews by
	 * subtracting noticeEnd, as getView does, so with noticeEnd 4, row 5 opens item 1. The advert
	 * cases need advertHelper from onCreateView.
	 */
	public void onViewClicked(View view, int position) {
		switch (view.getId()) {
		case R.id.vf:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ADVERT_HOME_T1");
			advertHelper.openWebPage(getActivity(), advUrlT1, advTitleT1);
			break;

		case R.id.ad_topnews:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ADVERT_HOME_T2");
			advertHelper.openWebPage(getActivity(), advUrlT2, advTitleT2);
			break;

		case R.id.layout_topnews:
			int location[] = new int[2];
			view.getLocationOnScreen(location);
			NewsItem item = newsData.getTopNews().get(position - noticeEnd);
			openNewsDetail(item.getId(), item.getTitle(), item.getTime(),
					item.getImage());
			break;

		case R.id.ad_remind:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ADVERT_HOME_T3");
			advertHelper.openWebPage(getActivity(), advUrlT3, advTitleT3);
			break;

		case R.id.notice_title:
			Intent intent = new Intent(getActivity(), WebView_baseA.class);
			intent.putExtra("web_url", noticeUrl);
			intent.putExtra("web_title", "公告");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/** Start NewsDetailViewFA */
	public void openNewsDetail(String id, String title, String time,
			String image) {
		// The detail screen takes parallel lists, so the single item is wrapped in one-element
		// lists, its column is fixed to "NEWS_TOU_TIAO" and its position is passed as the string
		// "0".
		ArrayList<String> newsIds = new ArrayList<String>();
		newsIds.add(id);

		ArrayList<String> newsTitles = new ArrayList<String>();
		newsTitles.add(title);

		ArrayList<String> newsTimes = new ArrayList<String>();
		newsTimes.add(time);

		ArrayList<String> newsImages = new ArrayList<String>();
		newsImages.add(image);

		ArrayList<String> newsColumns = new ArrayList<String>();
		newsColumns.add("NEWS_TOU_TIAO");

		Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
		intent.putStringArrayListExtra("newsData_ids", newsIds);
		intent.putStringArrayListExtra("newsData_titles", newsTitles);
		intent.putStringArrayListExtra("newsData_times", newsTimes);
		intent.putStringArrayListExtra("newsData_images", newsImages);
		intent.putStringArrayListExtra("newsData_columns", newsColumns);
		intent.putExtra("news_column", "NEWS_TOU_TIAO");
		intent.putExtra("news_position", "0");
		startActivity(intent);
		// Passing zero for both animations opens the detail screen without a transition.
		getActivity().overridePendingTransition(0, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.a1001homenewsf, container,
				false);
		// The adapter, the load tasks and click handling all read these fields, so they are set
		// before initListView attaches the adapter and before onResume starts loading.
		newsData = new NewsResponse();
		this.inflater = LayoutInflater.from(getActivity());
		adapter = new NewsListAdapter(this);
		advertHelper = new AdvertHelper();
		iconMap = new IconMap();
		loadAdvertPrefs();
		initListView(rootView);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the news and the notice are fetched again each time the
		// fragment returns to the foreground.
		loadNews();
		loadNotice();
	}
}
