package com.fx678.finace.fragments;

/**
 * The activity that hosts a quote list: a tap on a quote opens its price detail.
 */
public interface ProgressView {

	void openPriceDetail(String code, String name, String selected, String ex, String decimal,
			String last, String open, String high, String low, String lastclose, String updown,
			String updownrate, String time, String pStart, String pMiddle, String pEnd, String pDraw);
}
