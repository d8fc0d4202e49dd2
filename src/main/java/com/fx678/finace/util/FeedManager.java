package com.fx678.finace.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The last price sent of each code: a PriceFeed sends a quote only when its code's price changed.
 */
public class FeedManager {

	private static final Map<String, Float> lastPrices = new HashMap<String, Float>();

	/** Forgets the prices sent, so the next quote of every code is sent. */
	public static synchronized void reset() {
		lastPrices.clear();
	}

	public static synchronized boolean changed(String code, float price) {
		Float last = lastPrices.put(code, price);
		return last == null || last != price;
	}
}
