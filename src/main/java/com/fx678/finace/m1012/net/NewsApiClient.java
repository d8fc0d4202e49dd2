/*
 * Builds signed request URLs for the OTC news service and leaves the request and the status
 * parsing to NewsApi. The methods fit in order: build a URL with getNewsUrl or buildDetailUrl,
 * fetch it, then read the body with getStatus, parseNewsList or getMessage.
 */
package com.fx678.finace.m1012.net;

import android.content.Context;
import android.net.Uri;

import com.fx678.finace.m1010.net.NewsApi;
import com.fx678.finace.m1012.model.NewsModel;
import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NewsApiClient {

	private Context context;
	private final NewsApi api;

	public NewsApiClient(Context context) {
		this.context = context;
		this.api = new NewsApi(context);
	}

	private String buildSignedUrl(String path, String column, String idName, String id) {
		// The key signs column, id and the encoded time, while the time itself goes into the URL
		// unencoded.
		String time = Encoder.getTimeString(context);
		String key = Signer.sign(column + id + Encoder.encode(time) + "YOUR_KEY_SALT");
		return "http://feed.example/otc/" + path + "?column=" + column + "&" + idName + "=" + id
				+ "&time=" + time + "&key=" + key;
	}

	public String getNewsUrl(String column, String last_id) {
		return buildSignedUrl("news.aspx", column, "last_id", last_id);
	}

	public String buildDetailUrl(String column, String newsId, String title) {
		// The title is percent-encoded by Uri.encode and added after the key, so it is not part of
		// the signature.
		return buildSignedUrl("newsDetail.aspx", column, "news_id", newsId) + "&title=" + Uri.encode(title);
	}

	/**
	 * The trimmed body, or "error" when the request fails.
	 */
	public String fetch(String url) {
		return api.postRequest(url);
	}

	public int getStatus(String jsonStr) {
		return api.parseCode(jsonStr);
	}

	/**
	 * column is not in the JSON and is copied into each model; a missing required field or a
	 * malformed body returns null, not a partial list.
	 */
	public List<NewsModel> parseNewsList(String jsonStr, String column) {
		try {
			JSONArray arr = new JSONObject(jsonStr).getJSONArray("news");
			List<NewsModel> result = new ArrayList<NewsModel>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				NewsModel n = new NewsModel();
				n.setNewsId(obj.getString("NewsID"));
				n.setNewsTitle(obj.getString("NewsTitle"));
				n.setNewsTime(obj.getString("NewsTime"));
				n.setNewsImage(obj.optString("FirstColImage"));
				n.setNewsColumn(column);
				result.add(n);
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public String getMessage(String jsonStr) {
		return api.parseMessage(jsonStr);
	}
}
