/*
 * Shows a loaded bitmap as the action icon; on failure or a null bitmap, the close icon set
 * earlier by showIcon stays.
 */
package com.sylalio.app.activity;

import android.graphics.Bitmap;

import com.telbelio.android.common.request.ImageCallback;

final class ImageLoadCallback implements ImageCallback {
	
	final WebviewCallback parent;

	ImageLoadCallback(WebviewCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onSuccess(Bitmap icon) {
		if(icon != null){
			parent.activity.showIconBitmap(icon);
		}
	}
	
}
