/*
 * Shows a swipeable run of news details passed in as parallel string lists through the intent,
 * keeps the Keep menu item in step with the page shown and records which news ids were read.
 * onCreate reads the lists and the start position, then setupViews builds the pager and hands the
 * opening page to PageChangeListener, which marks pages read and replaces currentNews as pages
 * settle. The Keep title is refreshed from NewsDao when the menu is prepared, through MenuHandler
 * after a delay, and when currentNews changes. toggleKeep reads that title to decide whether to
 * add or remove the news.
 */
package com.fx678.finace.m1010.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fx678.finace.util.ThemeUtil;
import com.fx678.finace.m1010.db.NewsDao;
import com.fx678.finace.m1010.model.NewsModel;
import com.google.analytics.tracking.android.EasyTracker;
import com.jinshijia.finance.R;

import java.util.ArrayList;

/**
 * 快讯详情
 */
public class NewsDetailViewFA extends ActionBarActivity {
	private NewsDao newsDao;
	/**
	 * Parallel lists: index i of each describes the same news item.
	 */
	ArrayList<String> newsIds;
	ArrayList<String> newsTitles;
	ArrayList<String> newsTimes;
	ArrayList<String> newsImages;
	ArrayList<String> newsColumns;
	private String column;
	/**
	 * A decimal string, parsed in setupViews; Integer.parseInt throws if it is null or not a
	 * number.
	 */
	String startPosition;
	private ViewPager pager;

	private DetailPagerAdapter pagerAdapter;

	private RelativeLayout adLayout;
	private WebView adWebView;
	private Button adButton;
	private SharedPreferences adPrefs;

	/**
	 * Set by updateKeepMenu; refreshKeepState does nothing until it is.
	 */
	private MenuItem keepItem; // 收藏条目

	private SharedPreferences readPrefs; // 阅读记录
	/**
	 * The news the Keep action works on; set in setupViews for a single item, otherwise by
	 * PageChangeListener.
	 */
	NewsModel currentNews;

	final Handler menuHandler = new MenuHandler(this);

	private void setupViews() {
		// Assigned first because markRead, reached through onPageSelected below, reads it.
		readPrefs = getSharedPreferences("prefs_read_news",
				MODE_PRIVATE);

		// 创建适配器和提交它
		pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.keepvPager);
		pager.setAdapter(pagerAdapter);
		// 设置点击的位置
		pager.setCurrentItem(Integer.parseInt(startPosition));

		PageChangeListener pageListener = new PageChangeListener(this);
		pager.setOnPageChangeListener(pageListener);

		// With no ids there are no pages and currentNews stays null, so Keep does nothing.
		if (newsIds == null)
			return;

		// The pager selects the page it opens on before the listener is set, so the listener is
		// given it here; its first layout then reports the page as scrolled to.
		pageListener.onPageSelected(pager.getCurrentItem());

		// One item gets currentNews here because PageChangeListener returns early when there is a
		// single title.
		if (newsIds.size() == 1) {
			currentNews = new NewsModel();
			currentNews.setNewsId(newsIds.get(0));
			currentNews.setTitle(newsTitles.get(0));
			currentNews.setTime(newsTimes.get(0));
			currentNews.setImage(newsImages.get(0));
			currentNews.setColumn(newsColumns.get(0));
		}
	}

	// 更新菜单项的收藏图标
	void updateKeepMenu(Menu menu) {
		// Called by MenuHandler with the prepared menu; it stores the Keep item for
		// refreshKeepState and, when currentNews has an id, sets its title from the kept ids.
		keepItem = menu.findItem(R.id.menu_keep_news);
		ArrayList<String> keptIds = newsDao.getKeptNewsIds();
		if (currentNews != null && currentNews.getNewsId() != null) {
			if (keptIds.contains(currentNews.getNewsId())) {
				keepItem.setTitle("取消收藏");
			} else {
				keepItem.setTitle("收藏");
			}
		}
	}

	/**
	 * Same title rule as updateKeepMenu, used when the page changes; it returns early until the
	 * menu has been handled once.
	 */
	final void refreshKeepState() {
		if (keepItem == null || newsDao == null)
			return;

		ArrayList<String> keptIds = newsDao.getKeptNewsIds();
		if (currentNews != null && currentNews.getNewsId() != null) {
			if (keptIds.contains(currentNews.getNewsId())) {
				keepItem.setTitle("取消收藏");
			} else {
				keepItem.setTitle("收藏");
			}
		}
	}

	public void toggleKeep(MenuItem item) {
		if (item == null)
			return;

		if (currentNews == null)
			return;

		// The current title is the state: the add title stores the news, the remove title deletes
		// it, and any other title changes nothing.
		String title = item.getTitle().toString();
		if ("收藏".equals(title)) {
			newsDao.addKeptNews(currentNews);
			item.setTitle("取消收藏");
			Toast.makeText(NewsDetailViewFA.this, "收藏成功", Toast.LENGTH_SHORT)
					.show();
		} else if ("取消收藏".equals(title)) {
			newsDao.deleteKeptNews(currentNews.getNewsId());
			item.setTitle("收藏");
			Toast.makeText(NewsDetailViewFA.this, "取消收藏成功",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Read ids are kept as one comma-joined string. For example, "" becomes ",a1", which then
	 * becomes ",a1,b2". The duplicate check looks for the id as a whole entry of that string.
	 */
	public void markRead(String newsId) {
		if (newsTitles == null || newsTitles.size() <= 0)
			return;

		String readIds = readPrefs.getString("read_news_id", "");
		// With ",a1,b2" stored, "a1" is found as ",a1," while "a" is not, since the search needs
		// commas on both sides.
		if ((readIds + ",").contains("," + newsId + ","))
			return;

		String newStr = readIds + "," + newsId;
		// commit writes before returning, so the id is stored before the next page is read.
		readPrefs.edit().putString("read_news_id", newStr)
				.commit();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before any content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_vp_main);
		// 设置皮肤
		ThemeUtil.applyTheme(this);

		// 将ActionBar设置为Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// 左上角的按钮是否有效
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// toolbar不显示标题
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// A missing extra leaves its field null; DetailPagerAdapter then reports no pages.
		newsIds = getIntent().getStringArrayListExtra("newsData_ids");
		newsTitles = getIntent().getStringArrayListExtra("newsData_titles");
		newsTimes = getIntent().getStringArrayListExtra("newsData_times");
		newsImages = getIntent().getStringArrayListExtra("newsData_images");
		newsColumns = getIntent().getStringArrayListExtra("newsData_columns");
		column = getIntent().getStringExtra("news_column");
		startPosition = getIntent().getStringExtra("news_position");

		newsDao = new NewsDao(this);
		setupViews();

		// The single-item case is marked here because PageChangeListener does nothing when there
		// is one title.
		if (newsIds != null && newsIds.size() == 1)
			markRead(newsIds.get(0));

		adButton = (Button) findViewById(R.id.openAD);
		adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
		adWebView = (WebView) findViewById(R.id.ad_wv);
		adPrefs = getSharedPreferences("com.fx678.finance.ad",
				Context.MODE_PRIVATE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		case R.id.menu_keep_news:
			// toggleKeep reads this item's own title to choose add or remove.
			toggleKeep(item);
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// 延后更新保证menu实例化完毕
		Message message = menuHandler.obtainMessage();
		message.obj = menu;
		message.what = 935;
		menuHandler.sendMessageDelayed(message, 100);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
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
