/*
 * Routes network results for the account view: when the response handler reports result code 1,
 * the JSON is passed to AccountView.showRecords, and every other code is ignored.
 */
package com.sylalio.app.module.mine.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class AccountViewCallback extends ResponseHandler {
	final AccountView accountView;

	AccountViewCallback(AccountView accountView) {
		this.accountView = accountView;
	}

	@Override
	public final void onResult(int what, JSONObject jsonObject) {
		switch (what) {
		case 1:// 信息加载完成
			AccountView.showRecords(this.accountView, jsonObject);
			break;
		}
	}
}
