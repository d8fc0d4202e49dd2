/*
 * Network helpers: a connectivity check, a plain HTTP GET that returns the body as a string, and
 * the home news request. That request appends the time and a key signed from the reversed time
 * plus a fixed suffix.
 */
package com.fx678.finace.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager or no active network counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The home news of the server time "time" (seconds), with its key. */
	public static String request(String time) throws Exception {
		return get("http://www.newsapp.example/home/news.php?time=" + time + "&key="
				+ Signer.sign(Encoder.encode(time) + "YOUR_HOME_KEY_SALT"));
	}

	/** GETs url and returns the body, read as UTF-8. */
	public static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Any status but 200 throws, so callers never receive an error page's body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Disconnect runs on every path, including the throw.
			connection.disconnect();
		}
	}
}
