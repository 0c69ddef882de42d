/*
 * Closes ConsumptionAct's popup window whenever the LogSink callback fires; it reads none of the
 * arguments.
 */
package com.sylalio.app.module.mine.activity;

import com.telbelio.android.common.logging.LogSink;

final class ConsumptionDismissCallback implements LogSink {
	final ConsumptionAct activity;

	ConsumptionDismissCallback(final ConsumptionAct activity) {
		this.activity = activity;
	}

	@Override
	public final void log(final Object... args) {
		activity.popupWin.dismiss();
	}
}
