/*
 * Log sink that dismisses the order bar's popup window on every call and ignores any data passed
 * to it.
 */
package com.sylalio.app.module.order.view;

import com.telbelio.android.common.logging.LogSink;

final class DismissDialogListener implements LogSink {
	
	final OrderBarView orderBar;
	
	DismissDialogListener(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public final void log(Object... datas) {
		orderBar.popupWin.dismiss();
	}

}
