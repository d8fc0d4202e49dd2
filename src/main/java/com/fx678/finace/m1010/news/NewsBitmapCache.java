/*
 * LRU bitmap cache that weighs each entry as its pixel bytes in kilobytes, e.g. 1600 bytes per row
 * × 300 rows / 1024 = 468.
 */
package com.fx678.finace.m1010.news;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class NewsBitmapCache extends LruCache<String, Bitmap> {
    NewsBitmapCache(int size) {
        super(size);
    }

    @Override
    protected int sizeOf(String k, Bitmap v) {
        return bitmapSize(k, v);
    }

    protected int bitmapSize(String k, Bitmap v) {
        return v.getRowBytes() * v.getHeight() / 1024;
    }
}
