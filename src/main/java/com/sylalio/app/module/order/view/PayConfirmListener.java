package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the order id as a query parameter on a GET with retry off. The reply is handled by
 * OrderBarResponseHandler.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	
	final OrderBarView orderBar;
	
	PayConfirmListener(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A missing ORDER_ID reads as 0 and is still sent.
		int orderId = orderBar.order.getIntValue("ORDER_ID");
		final String url = MainApp.getAppServerUrl() + "/OrderAction/auth/confirmPay.do";
		RequestOptions requestOptions = new RequestOptions(url);
		// With shouldRetry false, the request layer does not resend this payment confirmation.
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "" + orderId);
		
		requestOptions.params = params;
		
		// The response handler is built from this listener, not from the order bar.
		VolleyHttpUtils.get(orderBar.getContext(), requestOptions, new OrderBarResponseHandler(this));
	}

}
