package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * 837 carries the pushed news id: the news opens in the detail screen.
 */
class PushNewsHandler extends Handler {
	private final PushNewsFA owner;

	PushNewsHandler(PushNewsFA owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 837 && msg.obj != null) {
			owner.openNewsDetail((String) msg.obj, owner.newsTitle, owner.newsTime, "");
		}
	}
}
