package com.telbelio.android.common.utils;

/**
 * Same as Md5Utils.md5.
 */
public final class SignUtils {
	public static String hash(String text) {
		return Md5Utils.md5(text);
	}
}
