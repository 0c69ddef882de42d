/*
 * Reads the first LogSink argument as an integer code: 1 hides the view's share panel, 2 fires its
 * rListener with a throwaway View, and any other code is ignored.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;

import com.telbelio.android.common.logging.LogSink;

/**
 * 支付分享回调
 * 
 */
final class PayShareCallback implements LogSink {

	final PayShareView view;

	PayShareCallback(PayShareView view) {
		super();
		this.view = view;
	}

	@Override
	public final void log(Object... args) {
		try {
			if (null != args && args.length > 0) {
				String key = args[0] + "";
				// A non-numeric argument throws NumberFormatException, which the catch prints, so
				// the call changes nothing.
				int type = Integer.parseInt(key);
				if (1 == type) {
					view.shareView.setVisibility(View.GONE);
				} else if (2 == type) {
					if (null != view.rListener) {
						view.rListener.onClick(new View(view.getContext()));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
