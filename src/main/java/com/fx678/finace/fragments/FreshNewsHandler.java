package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jinshijia.finance.R;

/**
 * 899: no network, or the backend did not answer; 902: the first page is in; 928: a push was added;
 * 932: apply the stored read marks.
 */
class FreshNewsHandler extends Handler {
	final FreshNewsf owner;

	FreshNewsHandler(FreshNewsf fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 899:
			// Without a first page the list has no adapter yet, and shows no footer to retry with.
			if (owner.adapter == null) {
				owner.showNews();
			}
			owner.swipeRefresh.setRefreshing(false);
			owner.progressBar.setVisibility(View.GONE);
			owner.moreProgress.setVisibility(View.GONE);
			owner.moreText.setText(R.string.flash_no_network);
			owner.moreText.setVisibility(View.VISIBLE);
			break;
		case 902:
			owner.showNews();
			break;
		case 928:
			owner.refreshAdapter();
			// The notification only carries the sound chosen in the settings.
			if (owner.notification.sound != null) {
				owner.notification.icon = android.R.drawable.stat_notify_chat;
				owner.notificationManager.notify(928, owner.notification);
			}
			break;
		case 932:
			owner.updateReadState();
			break;
		default:
			break;
		}
	}
}
