/*
 * Downloads the URL and turns each JSON event object into a map from its keys to string values,
 * keeping the array's order.
 */
package com.fx678.finace.m1006.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fx678.finace.util.NetworkUtil;

/**
 * Gets a day's calendar: a JSON array of events, each an object of text fields.
 */
public class CalendarLoader {

	/**
	 * Network and JSON errors are not caught here; they reach the caller.
	 */
	public List<Map<String, String>> fetchCalendar(String url) throws Exception {
		JSONArray events = new JSONArray(NetworkUtil.get(url));
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < events.length(); i++) {
			JSONObject event = events.getJSONObject(i);
			Map<String, String> row = new HashMap<String, String>();
			for (Iterator<String> keys = event.keys(); keys.hasNext();) {
				String key = keys.next();
				// getString also turns number and boolean values into text, so every value in a
				// row is a string.
				row.put(key, event.getString(key));
			}
			list.add(row);
		}
		return list;
	}
}
