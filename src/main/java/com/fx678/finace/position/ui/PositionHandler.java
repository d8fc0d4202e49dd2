package com.fx678.finace.position.ui;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.data.PriceData;

/**
 * 111: the positions changed, redraw the list; 903: a quote from the price feed.
 */
public class PositionHandler extends Handler {

	private final PositionFragment fragment;

	public PositionHandler(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 111:
			fragment.positionAdapter.notifyDataSetChanged();
			break;
		case 903:
			fragment.updatePrice((PriceData) msg.obj);
			break;
		}
	}
}
