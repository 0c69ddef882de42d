/*
 * Passes the JSON object in the callback's first argument to ConsumptionOrderAct as the confirmed
 * search, then dismisses the popup window. That argument must be a JSONObject.
 */
package com.sylalio.app.module.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class ConsumptionOrderCallback implements LogSink {
	final ConsumptionOrderAct activity;

	ConsumptionOrderCallback(final ConsumptionOrderAct activity) {
		this.activity = activity;
	}

	@Override
	public final void log(final Object... args) {
		final JSONObject response = (JSONObject) args[0];
		activity.onSearchConfirmed(response);
		activity.popupWin.dismiss();
	}
}
