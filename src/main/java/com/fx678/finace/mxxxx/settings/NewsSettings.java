package com.fx678.finace.mxxxx.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's news settings.
 */
public class NewsSettings {

	/** The sound chosen for flash news, as a URI string; "" when none is set. */
	public static String getSoundUri(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("news_sound", "");
	}
}
