/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which is not served by any registry.
 * It keeps the events it was given in memory; nothing is sent anywhere.
 */
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class MobclickAgent {

	private static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}
}
