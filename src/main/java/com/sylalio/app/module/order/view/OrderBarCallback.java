/*
 * Response handler that calls the order bar's onPaid only when the status is 1; any other status,
 * and the result body, are ignored.
 */
package com.sylalio.app.module.order.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class OrderBarCallback extends ResponseHandler {
	
	final OrderBarView orderBar;
	
	OrderBarCallback(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public final void onResult(int status, JSONObject result) {
		switch (status) {
		case 1:
			orderBar.onPaid();
			break;
		default:
			break;
		}
	}

}
