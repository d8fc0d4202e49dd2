/*
 * Converts dip to pixels, rounding half up: 3 dip at density 1.5 gives 5.
 */
package com.fx678.finace.util;

import android.content.Context;

public class DensityUtil {

	/** Density-independent pixels to pixels, rounded. */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
