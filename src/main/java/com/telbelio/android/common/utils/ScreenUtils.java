package com.telbelio.android.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
	/**
	 * {width, height} in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Height of a square cell of the given width.
	 */
	public static int getHeightByWidth(Context context, int width) {
		return width;
	}
}
