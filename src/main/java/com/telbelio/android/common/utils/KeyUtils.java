package com.telbelio.android.common.utils;

/**
 * Same as Md5Utils.md5.
 */
public final class KeyUtils {
	public static String toKey(String text) {
		return Md5Utils.md5(text);
	}
}
