/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which is not served by any registry.
 * It is told of screens and events, and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
