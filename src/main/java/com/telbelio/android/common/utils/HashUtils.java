package com.telbelio.android.common.utils;

/**
 * Same as Md5Utils.md5.
 */
public final class HashUtils {
	public static String hash(String text) {
		return Md5Utils.md5(text);
	}
}
