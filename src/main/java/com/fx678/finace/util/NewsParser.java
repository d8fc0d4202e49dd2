/*
 * Turns backend JSON into model objects. parse walks the home news answer's "notice", "topnews"
 * and "events" arrays in that order into three lists, and parseFreshNew reads one flash news
 * object. Each field read with getString or getJSONArray is required, so a missing key throws
 * JSONException and no partial result is returned. Only a flash item's image and country are
 * optional.
 */
package com.fx678.finace.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fx678.finace.a1001.model.EconomicEvent;
import com.fx678.finace.a1001.model.NewsItem;
import com.fx678.finace.a1001.model.NewsResponse;

public class NewsParser {

	/** The home news answer: status, "notice" and "topnews" items and today's "events". */
	public static NewsResponse parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		List<NewsItem> notices = new ArrayList<NewsItem>();
		List<NewsItem> topNews = new ArrayList<NewsItem>();
		List<EconomicEvent> events = new ArrayList<EconomicEvent>();
		JSONArray array = obj.getJSONArray("notice");
		for (int i = 0; i < array.length(); i++) {
			NewsItem notice = new NewsItem();
			// Each notice keeps only its title and url.
			notice.setTitle(array.getJSONObject(i).getString("title"));
			notice.setUrl(array.getJSONObject(i).getString("url"));
			notices.add(notice);
		}
		array = obj.getJSONArray("topnews");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			NewsItem item = new NewsItem();
			item.setColumn(o.getString("column"));
			item.setId(o.getString("id"));
			item.setTitle(o.getString("title"));
			item.setTime(o.getString("time"));
			item.setUrl(o.getString("url"));
			item.setImage(o.getString("image"));
			topNews.add(item);
		}
		array = obj.getJSONArray("events");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			events.add(new EconomicEvent(o.getString("time"), o.getString("country"), o.getString("content")));
		}
		// status is read last, so a missing status is reported only after all three arrays have
		// parsed.
		return new NewsResponse(obj.getString("status"), notices, topNews, events);
	}

	/** One flash news item (a list row or a push): newsid, title, time, image and country. */
	public static com.fx678.finace.data.FreshNew parseFreshNew(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// optString gives an empty string for a missing image or country, while the other three
		// fields must be present.
		return new com.fx678.finace.data.FreshNew(o.getString("newsid"), o.getString("title"),
				o.getString("time"), o.optString("image"), o.optString("country"));
	}
}
