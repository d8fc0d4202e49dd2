/*
 * Polls a quote endpoint once a second on its own thread and forwards only the quotes whose last
 * price FeedManager reports as changed. The thread field is the stop signal: run loops only while
 * it still points at the running thread, so stop clears it and interrupts the sleep, and a later
 * start gets a new thread. Each changed quote goes to the handler as message 903 and, if a
 * listener was given, to onPrice in a Runnable posted to the handler's thread.
 */
package com.fx678.finace.loader;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.Handler;

import com.fx678.finace.MyApplication;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.listener.OnUDPListener;
import com.fx678.finace.util.FeedManager;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.NoticeLoader;

/**
 * Live quotes of the "|"-joined codes: between start and stop a thread gets their latest quotes
 * every second and sends each changed one as a PriceData, message 903 to the handler and then to
 * the listener when there is one.
 */
public class PriceFeed implements Runnable {

	private final String codes;
	private final OnUDPListener listener;
	private final NoticeLoader formatter;
	private final Handler handler;
	/**
	 * Volatile so the polling thread sees the null written by stop without any locking.
	 */
	private volatile Thread thread;

	public PriceFeed(String codes, OnUDPListener listener, NoticeLoader formatter, Handler handler) {
		this.codes = codes;
		this.listener = listener;
		this.formatter = formatter;
		this.handler = handler;
	}

	public void start() {
		thread = new Thread(this, "PriceFeed");
		thread.start();
	}

	public void stop() {
		// The field is cleared before the interrupt, so when the thread wakes its loop check
		// already fails.
		Thread t = thread;
		thread = null;
		if (t != null) {
			t.interrupt();
		}
	}

	@Override
	public void run() {
		while (thread == Thread.currentThread()) {
			try {
				JSONArray quotes = new JSONArray(NetworkUtil.get("http://market.example/quote.php?codes="
						+ URLEncoder.encode(codes, "UTF-8")));
				// Ownership is rechecked per quote, so a stop in the middle of a batch sends no
				// further quotes.
				for (int i = 0; i < quotes.length() && thread == Thread.currentThread(); i++) {
					JSONObject q = quotes.getJSONObject(i);
					if (FeedManager.changed(q.getString("code"), formatter.toFloat(q.getString("last")))) {
						send(toPriceData(q));
					}
				}
			} catch (Exception e) {
				// A failed request or parse is only logged; the next try comes after the
				// one-second sleep.
				MyApplication.logger.log("PriceFeed: " + e);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void send(final PriceData data) {
		handler.sendMessage(handler.obtainMessage(903, data));
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onPrice(data);
				}
			});
		}
	}

	private static PriceData toPriceData(JSONObject q) {
		PriceData data = new PriceData();
		data.setPrice_excode(q.optString("ex"));
		data.setPrice_code(q.optString("code"));
		data.setPrice_last(q.optString("last"));
		data.setPrice_average(q.optString("average"));
		data.setPrice_quotetime(q.optString("time"));
		data.setPrice_high(q.optString("high"));
		data.setPrice_low(q.optString("low"));
		data.setPrice_open(q.optString("open"));
		data.setPrice_volume(q.optString("volume"));
		data.setPrice_lastclose(q.optString("lastclose"));
		data.setPrice_updown(q.optString("updown"));
		data.setPrice_updownrate(q.optString("updownrate"));
		data.setPrice_start(q.optString("p_start"));
		data.setPrice_middle(q.optString("p_middle"));
		data.setPrice_end(q.optString("p_end"));
		data.setPrice_draw(q.optString("p_draw"));
		return data;
	}
}
