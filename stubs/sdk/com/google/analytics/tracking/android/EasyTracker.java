/*
 * Stand-in for the Google Analytics SDK's EasyTracker, which is not served by any registry.
 * It only counts the activities it was told of; nothing is sent anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	private int started;

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		started++;
	}

	public void activityStop(Activity activity) {
		started--;
	}
}
