/*
 * Shows the address view's empty placeholder when the reported address list is null or empty, and
 * hides it otherwise.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;

import com.telbelio.android.common.logging.LogSink;

import java.util.List;

final class MineAddressCallback implements LogSink {
	final MineAddressTwo addressView;
	
	MineAddressCallback(MineAddressTwo addressView) {
		this.addressView = addressView;
	}
	
	@Override
	public final void log(Object... args) {
		// The first argument must be a List or null.
		final List<?> addresses = (List<?>) args[0];
		if (addresses == null || addresses.size() == 0) {
			addressView.emptyView.setVisibility(View.VISIBLE);
		} else {
			addressView.emptyView.setVisibility(View.GONE);
		}
	}

}
