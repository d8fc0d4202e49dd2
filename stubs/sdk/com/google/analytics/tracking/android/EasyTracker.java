/*
 * Stand-in for the Google Analytics SDK's EasyTracker, which is not served by any registry.
 * It is told when activities start and stop, and sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
