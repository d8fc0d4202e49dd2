/*
 * Loads the notice from the given URL in the background, then stores its title and URL in the
 * owner for the notice rows and their click.
 */
package com.fx678.finace.a1001.ui;

import android.os.AsyncTask;

import com.fx678.finace.data.NoticeData;

class NoticeLoadTask extends AsyncTask {

	final A1001HomeNewsF owner;

	NoticeLoadTask(A1001HomeNewsF owner) {
		this.owner = owner;
	}

	protected NoticeData fetchNotice(String... args) {
		NoticeData result = null;
		try {
			result = owner.noticeLoader.load(args[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void applyNotice(NoticeData notice) {
		super.onPostExecute(notice);
		try {
			// A failed load yields null, so getTitle throws and is caught, leaving the earlier
			// title, URL and list unchanged.
			owner.noticeTitle = notice.getTitle();
			owner.noticeUrl = notice.getUrl();
			owner.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return this.fetchNotice((String[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.applyNotice((NoticeData) result);
	}
	
}
