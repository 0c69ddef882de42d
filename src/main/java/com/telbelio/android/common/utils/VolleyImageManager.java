package com.telbelio.android.common.utils;

import android.content.Context;

/**
 * Same as ImageUtils.getInstance.
 */
public final class VolleyImageManager {
	public static ImageUtils getInstance(Context context) {
		return ImageUtils.getInstance(context);
	}
}
