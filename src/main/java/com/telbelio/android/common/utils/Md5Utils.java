package com.telbelio.android.common.utils;

import com.telbelio.android.common.cache.DiskBitmapCache;

/**
 * MD5 as 32 lower-case hex characters, the same digest DiskBitmapCache keys its files with.
 */
public final class Md5Utils {
	public static String md5(String text) {
		return DiskBitmapCache.md5Key(text);
	}
}
