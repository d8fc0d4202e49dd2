package com.fx678.finace.m1006.view;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;

/**
 * Loads the calendar for the date in params[0] off the UI thread, hiding the content and showing
 * the refresh spinner while it runs.
 */
class CalendarLoadTask extends AsyncTask<String, Void, Void> {
	final M1006FA activity;

	CalendarLoadTask(M1006FA act) {
		this.activity = act;
	}

	protected Void loadNews(String... params) {
		try {
			String mTime = Encoder.getTimeString(activity);
			String mKey = Encoder.encode(mTime);
			// request key is signed from the date, the time-derived key and a fixed salt
			String s = String.valueOf(params[0]) + mKey + "YOUR_NEWS_KEY_SALT";
			String url = "http://calendar-data.example/news/calendar.php?date=" + params[0] + "&time=" + mTime + "&key=" + Signer.sign(s);
			activity.calendarResult = activity.dataLoader.fetchCalendar(url);
		} catch (Exception e) {
			activity.sendEmptyMessage(900);
		}
		return null;
	}

	/**
	 * Runs on the UI thread after every load, successful or failed, so 902 is sent even after a
	 * 900.
	 */
	protected void handleResult(Void result) {
		activity.refreshLayout.setRefreshing(false);
		super.onPostExecute(result);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.sendEmptyMessage(902);
	}

	@Override
	protected Void doInBackground(String... objects) {
		return this.loadNews(objects);
	}

	@Override
	protected void onPostExecute(Void void_) {
		this.handleResult(void_);
	}

	@Override
	protected void onPreExecute() {
		activity.refreshLayout.setRefreshing(true);
		activity.contentView.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
