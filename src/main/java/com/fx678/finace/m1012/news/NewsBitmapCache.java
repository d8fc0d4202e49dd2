/*
 * An LRU cache of bitmaps keyed by string, where each entry counts as its pixel data in KiB, e.g.
 * 400 bytes per row × 100 rows = 40000 / 1024 = 39.
 */
package com.fx678.finace.m1012.news;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Image cache
 */
final class NewsBitmapCache extends LruCache {
    NewsBitmapCache(int maxSize) {
        super(maxSize);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }
}
