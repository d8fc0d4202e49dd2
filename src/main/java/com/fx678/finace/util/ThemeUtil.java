/*
 * Applies the app's one style to an activity; it must be called before the activity's content is
 * set.
 */
package com.fx678.finace.util;

import android.app.Activity;

import com.jinshijia.finance.R;

public class ThemeUtil {

	/** Sets the app's theme. */
	public static void applyTheme(Activity activity) {
		activity.setTheme(R.style.AppTheme);
	}
}
