/*
 * Mask listener that, on onCancel, cancels every queued Volley request carrying the tag that
 * doRequest gave this request.
 */
package com.telbelio.android.common.utils;

import com.telbelio.android.common.mask.MaskDismissListener;

final class VolleyMaskCallback implements MaskDismissListener {
	final VolleyHttpUtils client;
	private final String tag;

	VolleyMaskCallback(VolleyHttpUtils client, String tag) {
		this.client = client;
		this.tag = tag;
	}

	@Override
	public void onCancel() {
		VolleyHttpUtils.cancelAll(this.client.context, tag);
	}
}
