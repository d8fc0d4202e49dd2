/*
 * Applies two messages to the fragment on the handler's thread: 111 redraws the list; 903 attaches
 * the quote to every position with the same code, then passes it to updatePrice.
 */
package com.fx678.finace.position.ui;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.model.Position;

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
			PriceData quote = (PriceData) msg.obj;
			for (Position p : fragment.positions) {
				if (p.getCode().equals(quote.getPrice_code())) {
					p.setQuote(quote);
				}
			}
			fragment.updatePrice(quote);
			break;
		}
	}
}
