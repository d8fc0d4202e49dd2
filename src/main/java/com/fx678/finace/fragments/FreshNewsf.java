/*
 * Shows a live news list that opens with a spinner, is filled by a background NewsLoadTask, and
 * grows when new items arrive by local broadcast. onCreateView builds the views, resets NewsSync
 * and starts a NewsUpdater, starts the load and opens the read-state preferences. Work that must
 * touch the UI goes through the handler by code: 899 when there is no network, 928 after a pushed
 * item is appended, and 932 on resume. markRead stores ids that updateReadState later matches
 * against the list. showNews installs a fresh adapter.
 */
package com.fx678.finace.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.loader.NewsUpdater;
import com.fx678.finace.m1006.model.IconMap;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.mxxxx.settings.NewsSettings;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.NewsParser;
import com.fx678.finace.util.NewsSync;
import com.jinshijia.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of news items. An item is appended for each sFreshNewsBC broadcast that parses (sent
 * inside the app only, through LocalBroadcastManager), and read ids are kept as one comma-joined
 * string in SharedPreferences.
 */
public class FreshNewsf extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	ListView listView;
	int subTextColor;
	FreshNewsAdapter adapter;

	ProgressBar progressBar;

	IconMap iconMap;

	/**
	 * Set in onAttach and cleared in onDestroy; the null check in onDestroy keeps it from being
	 * unregistered twice.
	 */
	private BroadcastReceiver udpReceiver;
	/** 自定义广播 */
	public static final String sFreshNewsBC = "com.jinshijia.finance.broadcastreceiver.liveudp";
	List<FreshNew> freshNews;

	/**
	 * Built when the fragment is constructed, so it is bound to the looper of the constructing
	 * thread.
	 */
	Handler handler = new FreshNewsHandler(this);

	SwipeRefreshLayout swipeRefresh;
	LayoutInflater inflater;
	private TextView titleView;

	private void initViews(View root) {

		// The footer is added here, before showNews calls setAdapter; older Android versions
		// reject addFooterView after an adapter is set.
		listView = (ListView) root.findViewById(R.id.newslistview);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View footView = inflater.inflate(R.layout.freshnewsfoot, null, false);
		moreText = (TextView) footView.findViewById(R.id.newsmore);
		moreProgress = (ProgressBar) footView.findViewById(R.id.newsmore_pb);
		// The footer spinner stays hidden until a "more" load shows it.
		moreProgress.setVisibility(View.GONE);
		listView.addFooterView(footView);

		listView.setOnItemClickListener(new NewsItemClickListener(this));
		progressBar = (ProgressBar) root.findViewById(R.id.pb);

	}

	String lastNewsId = "0";
	int pageIndex = 47;

	TextView moreText;
	ProgressBar moreProgress;

	@SuppressLint("NewApi")
	private void loadNews() {
		NewsLoadTask task = new NewsLoadTask(this);
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
			} else {
				task.execute(new String[]{null, null, null});
			}
		} else {
			handler.sendEmptyMessage(899);
		}
	}

	@SuppressLint("NewApi")
	final void refreshNews() {
		NewsRefreshTask task = new NewsRefreshTask(this);
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
			} else {
				task.execute(new String[]{null, null, null});
			}
		} else {
			handler.sendEmptyMessage(899);
		}
	}

	private NewsUpdater dataLoader;

	@Override
	public void onRefresh() {
		// Without a network the running updater is left alone and only 899 is posted. With a
		// network nothing happens if dataLoader was never created.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {

			// The order is stop, reset the shared sync state, then start again.
			if (this.dataLoader != null) {
				this.dataLoader.stop();
				NewsSync.reset();
				this.dataLoader.start();
			}
		} else {
			handler.sendEmptyMessage(899);
		}
	}

	/** 新闻标记为已读 */
	public void markRead(String id) {
		// Does nothing until onCreateView has created freshNews; readPrefs is set in the same
		// method.
		if (this.freshNews != null) {
			String readIds = this.readPrefs.getString(pref_key_read_news, "");
			// Each new id is added after a comma, so "" then "12" then "34" gives ",12,34"; an id
			// counts as stored only as a whole entry between commas.
			if (!(readIds + ",").contains("," + id + ",")) {
				readIds = readIds + "," + id;
				// commit() writes on the calling thread before returning, so a later
				// updateReadState on that thread sees the new id.
				this.readPrefs.edit().putString(pref_key_read_news, readIds).commit();
			}
		}

	}

	/** 显示新闻的详细 */
	public void openDetail(String id, String title, String time, String image) {
		ArrayList<String> array_ids = new ArrayList<String>();
		array_ids.add(id);
		ArrayList<String> array_titles = new ArrayList<String>();
		array_titles.add(title);
		ArrayList<String> array_times = new ArrayList<String>();
		array_times.add(time);
		ArrayList<String> array_images = new ArrayList<String>();
		array_images.add(image);
		ArrayList<String> array_columns = new ArrayList<String>();
		array_columns.add("NEWS_KUAI_XUN");

		Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
		intent.putStringArrayListExtra("newsData_ids", array_ids);
		intent.putStringArrayListExtra("newsData_titles", array_titles);
		intent.putStringArrayListExtra("newsData_times", array_times);
		intent.putStringArrayListExtra("newsData_images", array_images);
		intent.putStringArrayListExtra("newsData_columns", array_columns);
		intent.putExtra("news_column", "NEWS_KUAI_XUN");
		intent.putExtra("news_position", "0");// 当前位于pager的第几个
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	private SharedPreferences readPrefs;
	static final String pref_key_read_news = "read_news_id";

	/** 更新已读新闻 */
	public synchronized void updateReadState() {

		// Items only ever change from unread to read, using the same whole-entry test as markRead.
		if (adapter != null && freshNews != null && freshNews.size() > 0) {
			String readIds = this.readPrefs.getString(pref_key_read_news, "");
			for (int i = 0; i < freshNews.size(); i++) {
				if ((readIds + ",").contains("," + freshNews.get(i).getNewsid() + ",")) {
					freshNews.get(i).setReadState(1);
				}
			}
			adapter.notifyDataSetChanged();
		}

	}

	/** 强制把新闻显示出来 */
	public void showNews() {
		// Each call builds a new adapter on this fragment and activity, then reapplies read state
		// to the items before the last notify.
		if (freshNews != null) {
			progressBar.setVisibility(View.GONE);
			adapter = new FreshNewsAdapter(this, getActivity());
			listView.setAdapter(adapter);
			updateReadState();
		}
		adapter.notifyDataSetChanged();
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * LocalBroadcastManager delivers on the main thread, so the append below runs on the same
	 * thread as the adapter.
	 */
	public class UDP_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String push = intent.getStringExtra("onUDP_push");
			// A push is parsed only if it is there and contains both "{" and "}". Parse errors are
			// dropped and the item is skipped.
			if (push != null && push.trim().indexOf("{") >= 0 && push.trim().indexOf("}") >= 0) {
				FreshNew n = null;
				try {
					n = NewsParser.parseFreshNew(push.trim());
				} catch (Exception e) {
				}
				if (n != null) {
					// Items are appended at the end with no duplicate check, so the same push
					// received twice is listed twice; 928 then lets the handler update the view.
					freshNews.add(n);
					handler.sendEmptyMessage(928);
				}
			}

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Registered for the app's own broadcasts here and unregistered in onDestroy, while
			// getActivity() is still set.
			udpReceiver = new UDP_BR();
			IntentFilter filter = new IntentFilter();
			filter.addAction(sFreshNewsBC);
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(udpReceiver, filter);
		} catch (ClassCastException e) {

		}

	}

	NotificationManager notificationManager;
	Notification notification;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The notification is only prepared here, with the user's chosen sound when one is set; an
		// empty setting leaves its sound unset.
		notificationManager = (NotificationManager) getActivity().getSystemService(
				Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		subTextColor = getResources().getColor(R.color.text_color_dark_sub);
		String soundUri = NewsSettings.getSoundUri(getActivity());
		// 设置了提示音时使用该声音
		if (!"".equals(soundUri)) {
			Uri liveSound = Uri.parse(soundUri);
			notification.sound = liveSound;
		}

		iconMap = new IconMap();

		freshNews = new ArrayList<FreshNew>();
		View root = inflater.inflate(R.layout.freshnews_f, container, false);
		this.inflater = LayoutInflater.from(getActivity());
		titleView = (TextView) root.findViewById(R.id.title_tv);
		this.swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
		this.swipeRefresh.setOnRefreshListener(this);
		this.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary),
				getResources().getColor(R.color.primary), getResources().getColor(R.color.primary),
				getResources().getColor(R.color.primary));
		// Pulling is disabled while the spinner is forced on, so the user cannot start a refresh
		// during the first load.
		this.swipeRefresh.setEnabled(false);

		/* 新闻 遮罩 ，用到它的刷新动画 */
		this.swipeRefresh.setRefreshing(true);

		initViews(root);

		// The updater is built on the activity context, and NewsSync is reset before it starts,
		// the same order onRefresh uses.
		dataLoader = new NewsUpdater(getActivity());
		NewsSync.reset();
		dataLoader.start();
		loadNews();
		// Read ids live in a private preferences file as the single comma-joined string used by
		// markRead and updateReadState.
		this.readPrefs = getActivity().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE);

		/* 头部点击 */
		getActivity().findViewById(R.id.title).setOnClickListener(new TitleClickListener(this));

		return root;
	}

	@Override
	public void onDestroy() {
		// The updater is stopped and the receiver removed before super.onDestroy, while
		// getActivity() still returns the activity needed to look up LocalBroadcastManager.
		if (dataLoader != null) {
			dataLoader.stop();
		}
		if (udpReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(udpReceiver);
			udpReceiver = null;

		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		/* 更新已读新闻 */
		handler.sendEmptyMessage(932);

	}
}
