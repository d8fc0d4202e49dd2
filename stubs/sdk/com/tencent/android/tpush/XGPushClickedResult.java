/*
 * Stand-in for the Tencent XG push SDK's XGPushClickedResult: the push click an activity was
 * started by.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
