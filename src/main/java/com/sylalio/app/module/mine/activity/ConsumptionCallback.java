/*
 * Receives a search result through the LogSink callback, passes the JSON object in the first
 * argument to ConsumptionAct, then closes the popup window.
 */
package com.sylalio.app.module.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class ConsumptionCallback implements LogSink {
	final ConsumptionAct activity;

	ConsumptionCallback(final ConsumptionAct activity) {
		this.activity = activity;
	}

	@Override
	public final void log(final Object... args) {
		final JSONObject response = (JSONObject) args[0];
		activity.onSearchConfirmed(response);
		activity.popupWin.dismiss();
	}
}
