/*
 * Shows a swipeable pager of news detail pages built from parallel lists passed in the starting
 * intent, one page per id. The menu's keep item reads and writes the favourites database for the
 * page on screen. Its title is recomputed each time the menu is prepared, and both a page change
 * and a toggle invalidate the menu so the title follows. The database is opened in onCreate and
 * closed in onDestroy.
 */
package com.fx678.finace.m1012.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fx678.finace.m1012.db.NewsDatabase;
import com.fx678.finace.m1012.model.NewsModel;
import com.fx678.finace.m1012.news.NewsDetailFragment;
import com.jinshijia.finance.R;

import java.util.ArrayList;

/**
 * OTC news detail: pages through the list it was opened from; the keep item adds or removes the
 * page's news in the favourites.
 */
public class NewsDetailViewFA extends ActionBarActivity {

	private NewsDatabase db;
	private ArrayList<String> ids, titles, times, images, columns;
	private String column;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1012_vp_main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The five lists are parallel: index i of each describes the same news, and each must be
		// at least as long as ids, which sets the page count.
		ids = getIntent().getStringArrayListExtra("newsData_ids");
		titles = getIntent().getStringArrayListExtra("newsData_titles");
		times = getIntent().getStringArrayListExtra("newsData_times");
		images = getIntent().getStringArrayListExtra("newsData_images");
		columns = getIntent().getStringArrayListExtra("newsData_columns");
		// Every page gets this one column, while currentNews takes each item's own entry from
		// columns.
		column = getIntent().getStringExtra("news_column");
		db = new NewsDatabase(this);
		pager = (ViewPager) findViewById(R.id.keepvPager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return ids.size();
			}

			@Override
			public Fragment getItem(int position) {
				Bundle args = new Bundle();
				args.putString("news_id", ids.get(position));
				args.putString("news_title", titles.get(position));
				args.putString("news_time", times.get(position));
				args.putString("news_image", images.get(position));
				args.putString("news_column", column);
				Fragment fragment = new NewsDetailFragment();
				fragment.setArguments(args);
				return fragment;
			}
		});
		// news_position arrives as a string and must parse as an int index within the pages.
		pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("news_position")));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Rebuilds the menu so onPrepareOptionsMenu sets the keep title for the new page.
				supportInvalidateOptionsMenu();
			}
		});
	}

	/**
	 * Builds the model saved to favourites from index i of each list, for the page shown now.
	 */
	private NewsModel currentNews() {
		int i = pager.getCurrentItem();
		NewsModel news = new NewsModel();
		news.setNewsId(ids.get(i));
		news.setNewsTitle(titles.get(i));
		news.setNewsTime(times.get(i));
		news.setNewsImage(images.get(i));
		news.setNewsColumn(columns.get(i));
		return news;
	}

	private boolean isKept() {
		// Reads all kept ids on every call, so each menu preparation and each toggle queries the
		// database.
		return db.getKeptIds().contains(ids.get(pager.getCurrentItem()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_keep_news).setTitle(isKept() ? R.string.otc_unkeep : R.string.m1010_keep);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.menu_keep_news:
			if (isKept()) {
				db.removeNews(ids.get(pager.getCurrentItem()));
				Toast.makeText(this, R.string.otc_unkept, Toast.LENGTH_SHORT).show();
			} else {
				db.keepNews(currentNews());
				Toast.makeText(this, R.string.otc_kept, Toast.LENGTH_SHORT).show();
			}
			// Rebuilds the menu so the item's title flips between keep and unkeep.
			supportInvalidateOptionsMenu();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}
}
