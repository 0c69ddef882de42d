/*
 * Stand-in for xUtils 2.x BitmapLoadFrom (com.lidroid.xutils.bitmap.callback), written from its
 * callers: where a loaded bitmap came from. This stand-in keeps no cache, so always URI.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	URI
}
