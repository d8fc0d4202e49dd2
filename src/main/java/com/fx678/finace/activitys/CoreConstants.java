package com.fx678.finace.activitys;

/**
 * The extras of the web-page screen, WebView_baseA.
 */
public class CoreConstants {

	public static final String URL_KEY = "web_url";
	public static final String TITLE_KEY = "web_title";
	public static final String FROM_KEY = "web_from";
	public static final String KEY_KEY = "web_key";
}
