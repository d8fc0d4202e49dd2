/*
 * Stand-in for the Tencent XG push SDK's XGPushManager, which is not served by any registry.
 * A push click reaches an activity as the custom content extra of the intent that started it.
 */
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

	/** The intent extra that carries a clicked push's custom content. */
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		String content = activity.getIntent().getStringExtra(EXTRA_CUSTOM_CONTENT);
		return content == null ? null : new XGPushClickedResult(content);
	}
}
