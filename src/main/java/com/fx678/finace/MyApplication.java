/*
 * Holds one app-wide logger, MyApplication.logger, whose log method writes each message to the
 * Android debug log under the tag "finance".
 */
package com.fx678.finace;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {

	public static final Logger logger = new Logger();

	/** The app's debug log. */
	public static class Logger {

		public void log(String message) {
			Log.d("finance", message);
		}
	}
}
