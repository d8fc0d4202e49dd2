package com.fx678.finace.loader;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.fx678.finace.fragments.FreshNewsf;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.NewsSync;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Polls the backend for flash news newer than NewsSync's id and sends each as the sFreshNewsBC
 * broadcast inside the app, its JSON under "onUDP_push". With no id yet, a poll only takes the
 * backend's newest id.
 */
public class NewsUpdater implements Runnable {
	static final String NEW_URL = "http://feed.example/flash/new.aspx?since_id=";
	static final long INTERVAL = 2000;

	private final Context context;
	private volatile Thread thread;

	public NewsUpdater(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this, "NewsUpdater");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	public void run() {
		Thread self = Thread.currentThread();
		while (thread == self) {
			poll();
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One poll; a failed one is tried again at the next interval. */
	private void poll() {
		String since = NewsSync.lastId();
		try {
			JSONObject answer = new JSONObject(NetworkUtil.get(NEW_URL + (since == null ? "" : since)));
			JSONArray news = answer.getJSONArray("news");
			if (NewsSync.advance(since, answer.getString("last_id")) && since != null) {
				for (int i = 0; i < news.length(); i++) {
					LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FreshNewsf.sFreshNewsBC)
							.putExtra("onUDP_push", news.getJSONObject(i).toString()));
				}
			}
		} catch (Exception e) {
		}
	}
}
