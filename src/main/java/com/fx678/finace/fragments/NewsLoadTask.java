package com.fx678.finace.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.NewsParser;
import com.fx678.finace.util.NewsSync;
import com.jinshijia.finance.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * First load of the flash list: the newest page. Its newest id is where the updater's pushes
 * start, unless the updater has synced first.
 */
class NewsLoadTask extends AsyncTask<String, Void, List<FreshNew>> {
	static final String LIST_URL = "http://feed.example/flash/list.aspx?last_id=";
	/** A page shorter than this is the last one. */
	static final int PAGE_SIZE = 20;

	final FreshNewsf owner;

	NewsLoadTask(FreshNewsf fragment) {
		this.owner = fragment;
	}

	/** The page of items older than lastId ("0": the newest page), oldest first; null on failure. */
	static List<FreshNew> fetch(String lastId) {
		try {
			JSONArray news = new JSONObject(NetworkUtil.get(LIST_URL + lastId)).getJSONArray("news");
			List<FreshNew> page = new ArrayList<FreshNew>();
			for (int i = news.length() - 1; i >= 0; i--) {
				page.add(NewsParser.parseFreshNew(news.getJSONObject(i).toString()));
			}
			return page;
		} catch (Exception e) {
			return null;
		}
	}

	/** Puts a page before the items held, and sets the footer for the next one; 899 on failure. */
	static boolean addPage(FreshNewsf owner, List<FreshNew> page) {
		owner.swipeRefresh.setRefreshing(false);
		if (page == null) {
			owner.handler.sendEmptyMessage(899);
			return false;
		}
		owner.freshNews.addAll(0, page);
		if (!page.isEmpty()) {
			owner.lastNewsId = page.get(0).getNewsid();
		}
		owner.moreProgress.setVisibility(View.GONE);
		owner.moreText.setText(page.size() < PAGE_SIZE ? R.string.flash_all_loaded : R.string.flash_more);
		owner.moreText.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	protected List<FreshNew> doInBackground(String... unused) {
		List<FreshNew> page = fetch("0");
		if (page != null && !page.isEmpty()) {
			NewsSync.advance(null, page.get(page.size() - 1).getNewsid());
		}
		return page;
	}

	@Override
	protected void onPostExecute(List<FreshNew> page) {
		if (addPage(owner, page)) {
			owner.handler.sendEmptyMessage(902);
		}
	}
}
