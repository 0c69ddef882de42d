package com.sylalio.app.module.order.view;

import android.widget.TextView;

import com.telbelio.android.common.logging.LogSink;

/**
 * Shows the chosen value in the text view and closes the prefix popup.
 */
final class OrderInServiceDialogCallback implements LogSink {

	final OrderInServiceView owner;
	private final TextView messageView;

	OrderInServiceDialogCallback(OrderInServiceView owner, TextView messageView) {
		this.owner = owner;
		this.messageView = messageView;
	}

	@Override
	public final void log(Object... args) {
		String result = (String) args[0];
		this.messageView.setText(result);
		this.owner.prefixPopup.dismiss();
	}
}
