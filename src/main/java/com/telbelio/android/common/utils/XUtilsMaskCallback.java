/*
 * Mask listener for XUtilsHttpClient whose onCancel is empty, so cancelling the mask leaves the
 * request untouched.
 */
package com.telbelio.android.common.utils;

import com.telbelio.android.common.mask.MaskDismissListener;

final class XUtilsMaskCallback implements MaskDismissListener {
	final XUtilsHttpClient client;

	XUtilsMaskCallback(XUtilsHttpClient client) {
		this.client = client;
	}

	@Override
	public void onCancel() {
	}
}
