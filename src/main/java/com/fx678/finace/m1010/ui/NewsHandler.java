/*
 * Sets the activity's titleView text for message 936 from onColumnNameChanged; obj must be a
 * String, and any other code does nothing.
 */
package com.fx678.finace.m1010.ui;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
	final M1010_NewsA activity;

	NewsHandler(M1010_NewsA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 936:
			activity.titleView.setText((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
