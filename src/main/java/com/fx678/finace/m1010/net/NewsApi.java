/*
 * Builds signed request URLs for a news feed, fetches them by HTTP POST and reads fields out of
 * the JSON replies. A caller builds a URL with buildNewsListUrl or buildDetailUrl, passes it to
 * postRequest, then hands the returned text to parseCode, parseMessage or parseNewsList. The
 * context is used only to get the time string that goes into both the URL and its key. No method
 * throws to its caller; failures come back as the string "error", the code -1 or a null or
 * shortened list.
 */
package com.fx678.finace.m1010.net;

import android.content.Context;

import com.fx678.finace.util.Encoder;
import com.fx678.finace.util.Signer;
import com.fx678.finace.m1010.model.NewsModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsApi {

	private Context context;

	public NewsApi(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the body only on HTTP 200; any other status, and any exception in the request or the
	 * read, leaves "error". A body that is itself "error" looks the same as a failure.
	 */
	public String postRequest(String url) {
		String resStr = "error";

		HttpPost httpRequest = new HttpPost(url);

		HttpParams httpParameters = new BasicHttpParams();
		// Connect and read timeouts are both 30000 ms (30 seconds); a stalled request ends in the
		// catch below.
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder res = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));

				// Lines are appended without their separators, so a body of "a\nb\n" becomes "ab".
				for (String s = reader.readLine(); s != null; s = reader
						.readLine()) {
					res.append(s);
				}
				resStr = res.toString().trim();
			}
		} catch (Exception e) {
			resStr = "error";
		}
		// Closes the connection, and with it the response's stream, whatever happened above.
		httpClient.getConnectionManager().shutdown();

		return resStr;
	}

	public String buildNewsListUrl(String column, String last_id) {
		String currTime = Encoder.getTimeString(context);
		// The key is Signer.sign of column, last_id, the encoded time and a fixed suffix, joined
		// in that order; the same currTime also goes into the time parameter.
		String keyStr = column + last_id + Encoder.encode(currTime) + "YOUR_KEY_SALT";
		String key = Signer.sign(keyStr);

		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("http://feed.example/news/news.aspx");
		// Parameter values are appended as given, without URL escaping.
		strBuilder.append("?column=" + column);
		strBuilder.append("&last_id=" + last_id);
		strBuilder.append("&time=" + currTime);
		strBuilder.append("&key=" + key);
		return strBuilder.toString();
	}

	public int parseCode(String jsonStr) {
		// -1 is returned when the text isn't JSON or has no integer "code".
		int code = -1;
		try {
			JSONObject json = new JSONObject(jsonStr);
			code = json.getInt("code");
		} catch (Exception e) {
		}
		return code;
	}

	/**
	 * Synchronized on this instance, so parses sharing one NewsApi run one at a time.
	 */
	public synchronized List<NewsModel> parseNewsList(String jsonStr, String column) {
		List<NewsModel> result = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray arr = json.getJSONArray("news");
			// The list exists before the loop, so an entry that fails part-way, such as one
			// without FirstColImage, returns the entries before it rather than null.
			result = new ArrayList<NewsModel>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				NewsModel n = new NewsModel();
				n.setNewsId(obj.getString("NewsID"));
				n.setTitle(obj.getString("NewsTitle"));
				n.setTime(obj.getString("NewsTime"));
				n.setImage(obj.getString("FirstColImage"));
				n.setColumn(column);
				// Each item starts unread (0) and takes the column passed in, not one from the
				// JSON.
				n.setReadState(0);
				result.add(n);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取msg信息
	 */
	public String parseMessage(String jsonStr) {
		String msg = "error";
		try {
			JSONObject json = new JSONObject(jsonStr);
			msg = json.getString("msg");
		} catch (Exception e) {
		}
		return msg;
	}

	public String buildDetailUrl(String column, String newsId) {
		String currTime = Encoder.getTimeString(context);
		// Signed like the list URL, with newsId in place of last_id.
		String keyStr = column + newsId + Encoder.encode(currTime) + "YOUR_KEY_SALT";
		String key = Signer.sign(keyStr);
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("http://feed.example/news/newsDetail.aspx");
		strBuilder.append("?column=" + column);
		strBuilder.append("&news_id=" + newsId);
		strBuilder.append("&time=" + currTime);
		strBuilder.append("&key=" + key);
		strBuilder.append("&brand=示例品牌");
		strBuilder.append("&from=示例品牌  ");
		return strBuilder.toString();
	}

}
