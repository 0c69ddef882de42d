package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms using the time already stored under BESPOKE_TIME, and a missing value is sent as "0".
 * It calls the same endpoint with the same params as the time picker.
 */
final class BespokeConfirmListener implements DialogInterface.OnClickListener {
	
	final OrderBarView orderBar;
	
	BespokeConfirmListener(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 预约订单
		int orderId = orderBar.order.getIntValue("ORDER_ID");
		
		// 预约时间
		long bespokeTime = orderBar.order.getLongValue("BESPOKE_TIME");
		
		// 访问地址
		final String url = MainApp.getAppServerUrl() + "/OrderAction/auth/stationBespokeOrder.do";
		RequestOptions requestOptions = new RequestOptions(url);
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "" + orderId);
		params.put("bespokeTime", String.valueOf(bespokeTime));
		
		requestOptions.params = params;
		
		VolleyHttpUtils.get(orderBar.getContext(), requestOptions, new BespokeConfirmCallback(this));
	}

}
