package com.telbelio.android.common.utils;

import android.content.Context;

import com.telbelio.android.common.popup.PopupState;

/**
 * Same as PopupDialog.show.
 */
public final class PopupUtils {
	public static void show(Context context, PopupState config) {
		PopupDialog.show(context, config);
	}
}
