package com.fx678.finace.util;

import android.content.Context;

/**
 * The time part of a backend request's key.
 */
public class Encoder {

	/** The server's time in seconds: the device's seconds plus the stored "unixtimedif" offset. */
	public static String getTimeString(Context context) {
		return String.valueOf((int) (System.currentTimeMillis() / 1000 + context
				.getSharedPreferences("htsetting", Context.MODE_PRIVATE).getInt("unixtimedif", 0)));
	}

	/** The form of a time string that a key signs: its characters in reverse order. */
	public static String encode(String time) {
		return new StringBuilder(time).reverse().toString();
	}
}
