/*
 * Forwards the parsed JSON response to AccountDetailAct.showDetail and ignores the status code, so
 * the activity renders the account detail.
 */
package com.sylalio.app.module.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class AccountDetailCallback extends ResponseHandler {
	final AccountDetailAct activity;

	AccountDetailCallback(final AccountDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final int statusCode, final JSONObject response) {
		activity.showDetail(response);
	}
}
