/*
 * Loads calendar data for the date in params[0] on a background thread. onPreExecute shows the
 * refresh spinner and hides the content, and loadCalendar signs and fetches the request into
 * activity.calendarResult. handleResult then stops the spinner, shows the content and sends
 * message 902 to the activity.
 */
package com.fx678.finace.m1006.view;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;

class CalendarLoadTask extends AsyncTask<String, Void, Void> {
	final M1006FA activity;

	CalendarLoadTask(M1006FA activity) {
		this.activity = activity;
	}

	protected Void loadCalendar(String... params) {
		try {
			String time = Encoder.getTimeString(activity);
			String key = Encoder.encode(time);
			// request key is signed from the date, the time-derived key and a fixed salt
			String s = String.valueOf(params[0]) + key + "YOUR_NEWS_KEY_SALT";
			String url = "http://calendar-data.example/news/calendar.php?date=" + params[0] + "&time=" + time + "&key=" + Signer.sign(s);
			activity.calendarResult = activity.dataLoader.fetchCalendar(url);
		} catch (Exception e) {
			// On any failure calendarResult keeps its old value and 900 is sent; onPostExecute
			// still runs afterwards, so 902 follows.
			activity.sendEmptyMessage(900);
		}
		return null;
	}

	protected void handleResult(Void result) {
		activity.refreshLayout.setRefreshing(false);
		super.onPostExecute(result);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.sendEmptyMessage(902);
	}

	@Override
	protected Void doInBackground(String... params) {
		return this.loadCalendar(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.refreshLayout.setRefreshing(true);
		activity.contentView.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
