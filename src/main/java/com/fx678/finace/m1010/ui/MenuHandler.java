/*
 * Passes the menu posted by onPrepareOptionsMenu to updateKeepMenu on the handler's thread; only
 * what 935 is acted on, and any other message is dropped.
 */
package com.fx678.finace.m1010.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Menu;

class MenuHandler extends Handler {
	final NewsDetailViewFA activity;

	MenuHandler(NewsDetailViewFA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 935:
			activity.updateKeepMenu((Menu) msg.obj);
			break;
		default:
			break;
		}
	}
}
