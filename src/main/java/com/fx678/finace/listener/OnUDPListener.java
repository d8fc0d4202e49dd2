package com.fx678.finace.listener;

import com.fx678.finace.data.PriceData;

/**
 * Gets each live quote of a PriceFeed, on the main thread.
 */
public interface OnUDPListener {

	void onPrice(PriceData data);
}
