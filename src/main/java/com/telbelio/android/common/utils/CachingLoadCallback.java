/*
 * Wraps an image-load completion so that after the base class handles the bitmap, it is optionally
 * saved through BitmapManager and the caller's ImageCallback hears the result.
 */
package com.telbelio.android.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telbelio.android.common.request.ImageCallback;
import com.lidroid.xutils.bitmap.c_2;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

final class CachingLoadCallback extends com.lidroid.xutils.bitmap.callback.c {
	private final String cacheKey;
	private final ImageCallback listener;
	final BitmapManager owner;

	CachingLoadCallback(BitmapManager manager, String key, ImageCallback callback) {
		this.owner = manager;
		this.cacheKey = key;
		this.listener = callback;
	}

	@Override
	public final void a(View container, String uri, Bitmap bitmap, c_2 config, BitmapLoadFrom from) {
		ImageView image = (ImageView) container;
		super.a(image, uri, bitmap, config, from);
		if (image != null) {
			// notified is set before onSuccess runs, so an exception thrown by onSuccess itself
			// does not also trigger onFailure; only a failure while saving does.
			boolean notified = false;
			try {
				if (org.apache.commons.lang3.StringUtils.isNotBlank(cacheKey)) {
					owner.saveBitmapToPrefs(cacheKey, bitmap);
				}
				if (listener != null) {
					notified = true;
					listener.onSuccess(bitmap);
				}
			} catch (Exception e) {
				try {
					if (listener != null && !notified) {
						listener.onFailure();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

}
