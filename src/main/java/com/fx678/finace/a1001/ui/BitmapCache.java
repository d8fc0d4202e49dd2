/*
 * Weighs each cached bitmap in whole kilobytes, for example 4000 row bytes × 100 rows =
 * 400000/1024 = 390, and evicts least-recently-used entries once the total passes the limit.
 */
package com.fx678.finace.a1001.ui;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapCache extends LruCache<String,Bitmap>{
	
	BitmapCache(int maxSize){
		super(maxSize);
	}

	/** Size of a bitmap in kilobytes */
	protected int bitmapSize(String key,Bitmap bitmap){
		return bitmap.getRowBytes()*bitmap.getHeight()/1024;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);

	}

}
