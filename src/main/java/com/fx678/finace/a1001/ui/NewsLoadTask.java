/*
 * Fetches and parses the home feed off the UI thread, then on the UI thread stores it in the owner
 * and recomputes the row boundaries the adapter uses. onPreExecute runs first and builds the
 * parser, the fetcher and the timestamp this needs.
 */
package com.fx678.finace.a1001.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.NewsParser;

public class NewsLoadTask extends AsyncTask {
	final A1001HomeNewsF owner;
	private NewsParser parser;
	private NetworkUtil fetcher;
	private String timestamp;

	public NewsLoadTask(A1001HomeNewsF owner) {
		this.owner = owner;
	}

	protected Void fetchNews(String... args) {
		try {
			// A failed fetch or parse leaves owner.newsData unchanged.
			owner.newsData = parser.parse(fetcher.request(timestamp));
		} catch (Exception e) {
			// ignored
		}
		return null;
	}

	protected void applyNews(Void result) {
		super.onPostExecute(result);

		// Only status "0" updates the boundaries, and each section adds one placeholder row, so 1
		// notice gives noticeEnd 2 + 1 + 1 = 4.
		if ("0".equals(owner.newsData.getStatus())) {
			owner.itemCount = owner.newsData.getNotices().size()
					+ owner.newsData.getTopNews().size()
					+ owner.newsData.getEvents().size() + 2;
			owner.headerCount = 2;
			owner.noticeEnd = owner.headerCount + owner.newsData.getNotices().size() + 1;
			owner.topnewsEnd = owner.noticeEnd+owner.newsData.getTopNews().size() + 1;
			owner.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return this.fetchNews((String[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.applyNews((Void) result);
		
	}
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		parser = new NewsParser();
		fetcher = new NetworkUtil();
		// Seconds since the epoch plus the stored "unixtimedif" offset, which is 0 if absent;
		// 5000000 ms with offset 12 gives "5012".
		timestamp = String
				.valueOf((int) (System.currentTimeMillis() / 1000 + owner
						.getActivity()
						.getSharedPreferences("htsetting", Context.MODE_PRIVATE)
						.getInt("unixtimedif", 0)));
	}

}
