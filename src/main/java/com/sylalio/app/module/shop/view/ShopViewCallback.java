/*
 * Shows or hides the ShopView's empty view from a LogSink call whose first argument is a Boolean:
 * true shows it and false sets it to GONE.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;

import com.telbelio.android.common.logging.LogSink;

final class ShopViewCallback implements LogSink {

	final ShopView view;

	ShopViewCallback(ShopView view) {
		super();
		this.view = view;
	}

	@Override
	public final void log(Object... args) {
		// A missing, null or non-Boolean first argument throws here, since nothing catches the
		// exception.
		boolean show = (Boolean) args[0];
		if (show) {
			view.emptyView.setVisibility(View.VISIBLE);
		} else {
			view.emptyView.setVisibility(View.GONE);
		}
	}
}
