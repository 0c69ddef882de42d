/*
 * Stand-in for xUtils 2.x BitmapDisplayConfig (obfuscated name com.lidroid.xutils.bitmap.c_2),
 * written from its callers: the decode config (g_2) and the drawable shown while loading (d).
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class c_2 {
	public Bitmap.Config g_2;
	public Drawable d;

	/** A copy of this config. */
	public c_2 b() {
		c_2 copy = new c_2();
		copy.g_2 = g_2;
		copy.d = d;
		return copy;
	}
}
