package com.fx678.finace.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fx678.finace.activitys.CoreConstants;
import com.fx678.finace.activitys.WebView_baseA;

public class AdvertHelper {

	/** Opens url in the web-page screen under the given title. */
	public void openWebPage(Context context, String url, String title) {
		Intent intent = new Intent(context, WebView_baseA.class);
		intent.putExtra(CoreConstants.URL_KEY, url);
		intent.putExtra(CoreConstants.TITLE_KEY, title);
		context.startActivity(intent);
	}

	/** Hands the download URL of the app called name to whatever views it. */
	public void downloadApp(Context context, String url, String name) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(Intent.createChooser(intent, name));
	}
}
