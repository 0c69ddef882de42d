package com.sylalio.app.module.order.view;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

/**
 * datas[0] must be a Long, or the cast fails. The popup is closed right after sending, without
 * waiting for the reply.
 */
final class BespokeTimeSelectListener implements LogSink {

	final OrderBarView orderBar;

	BespokeTimeSelectListener(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public final void log(Object... datas) {
		// 获取预约时间
		final Long bespokeTime = (Long) datas[0];

		// 预约订单
		int orderId = orderBar.order.getIntValue("ORDER_ID");

		// 访问地址
		final String url = MainApp.getAppServerUrl()
				+ "/OrderAction/auth/stationBespokeOrder.do";
		RequestOptions requestOptions = new RequestOptions(url);
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;

		// The order id and time go as query parameters on a GET. With retry off, a request that times
		// out is not sent again.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", "" + orderId);
		params.put("bespokeTime", bespokeTime.toString());

		requestOptions.params = params;

		VolleyHttpUtils.get(orderBar.getContext(), requestOptions,
				new BespokeCallback(this));

		// 关闭对话框
		orderBar.popupWin.dismiss();
	}

}
