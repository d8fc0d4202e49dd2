package com.fx678.finace.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

public class ScreenUtil {

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Lets the screen's window show through where its content is not yet drawn. */
	public static void prepareWindow(Activity activity) {
		Window window = activity.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
	}
}
