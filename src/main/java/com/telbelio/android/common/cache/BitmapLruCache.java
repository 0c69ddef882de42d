/*
 * Keeps bitmaps in memory under string keys and evicts the least recently used ones once their
 * total byte size passes one eighth of the heap limit.
 */
package com.telbelio.android.common.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.r;

public class BitmapLruCache extends LruCache<Object, Object> implements r{


    @Override
    public final Bitmap a(String key) {
        return (Bitmap) this.get(key);
    }

    @Override
    public final void a(String key, Bitmap bitmap) {
        this.put(key, bitmap);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap)value;
        // The size is in bytes so it matches the budget: for example, a 100x100 ARGB_8888 bitmap
        // counts 400 row bytes * 100 = 40000.
        return bitmap.getRowBytes()*bitmap.getHeight();
    }

    protected BitmapLruCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }
}
