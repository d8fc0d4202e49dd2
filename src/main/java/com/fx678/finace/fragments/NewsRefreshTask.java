/*
 * Loads, off the main thread, the page older than owner.lastNewsId, merges it through
 * NewsLoadTask.addPage and then sends 932; on failure addPage has already sent 899.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.data.FreshNew;

import java.util.List;

/**
 * Loads the page of items older than the oldest held (the footer's "more").
 */
class NewsRefreshTask extends AsyncTask<String, Void, List<FreshNew>> {
	final FreshNewsf owner;
	private String lastId;

	NewsRefreshTask(FreshNewsf fragment) {
		this.owner = fragment;
	}

	@Override
	protected void onPreExecute() {
		// Captured on the main thread before the fetch, since addPage rewrites lastNewsId.
		lastId = owner.lastNewsId;
		owner.moreText.setVisibility(View.GONE);
		owner.moreProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected List<FreshNew> doInBackground(String... unused) {
		return NewsLoadTask.fetch(lastId);
	}

	@Override
	protected void onPostExecute(List<FreshNew> page) {
		if (NewsLoadTask.addPage(owner, page)) {
			owner.handler.sendEmptyMessage(932);
		}
	}
}
