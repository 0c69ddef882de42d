package com.telbelio.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbelio.android.common.prefs.PreferenceStore;

/**
 * Static access to the library's shared preferences file, the one PreferenceStore names by
 * default ("AndroidCommon"). Writes commit at once and return commit's result.
 */
public final class SpUtils {
	private static final PreferenceStore store = new PreferenceStore();

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(store.prefsName, 0);
	}

	public static String getString(Context context, String key) {
		return store.getString(context, key, null);
	}

	public static String getString(Context context, String key, String defValue) {
		return store.getString(context, key, defValue);
	}

	/**
	 * A null value removes the key.
	 */
	public static boolean putString(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return prefs(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 0 when the key is absent.
	 */
	public static long getLong(Context context, String key) {
		return prefs(context).getLong(key, 0L);
	}

	public static boolean putLong(Context context, String key, long value) {
		return prefs(context).edit().putLong(key, value).commit();
	}

	public static boolean clearAll(Context context) {
		return prefs(context).edit().clear().commit();
	}
}
