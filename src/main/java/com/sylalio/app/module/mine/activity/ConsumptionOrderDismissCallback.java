/*
 * Dismisses ConsumptionOrderAct's popup window when the LogSink callback fires; the arguments are
 * never read.
 */
package com.sylalio.app.module.mine.activity;

import com.telbelio.android.common.logging.LogSink;

final class ConsumptionOrderDismissCallback implements LogSink {
	final ConsumptionOrderAct activity;

	ConsumptionOrderDismissCallback(final ConsumptionOrderAct activity) {
		this.activity = activity;
	}

	@Override
	public final void log(final Object... args) {
		activity.popupWin.dismiss();
	}
}
