package com.fx678.finace.data;

import java.text.DecimalFormat;

/**
 * Price formats by number of decimals: dfN shows N digits after the point.
 */
public class Const {

	public static final DecimalFormat df0 = new DecimalFormat("0");
	public static final DecimalFormat df1 = new DecimalFormat("0.0");
	public static final DecimalFormat df2 = new DecimalFormat("0.00");
	public static final DecimalFormat df3 = new DecimalFormat("0.000");
	public static final DecimalFormat df4 = new DecimalFormat("0.0000");
}
