/*
 * Confirm button of the receive dialog: a click sends a GET to receive.do for the order's
 * ORDER_ID, then dismisses the dialog. The response goes to the order view's OrderHandler, whose
 * case 2 shows the server message and reloads the list from offset 0.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

final class ConfirmReceiveListener implements View.OnClickListener {

	final OrderTypeListView orderView;
	
	private final JSONObject orderJson;
	private final PopupState dialogHelper;//确认收货对话框
	
	ConfirmReceiveListener(OrderTypeListView orderView, JSONObject orderJson, PopupState dialogHelper) {
		this.orderView = orderView;
		this.orderJson = orderJson;
		this.dialogHelper = dialogHelper;
	}

	@Override
	public final void onClick(View v) {
		//请求确认收货
		Map<String,String> params = new HashMap<String, String>();
		// getString yields null when ORDER_ID is absent, and the concatenated URL then ends in
		// "orderId=null".
		String orderId = orderJson.getString("ORDER_ID");
		// The order id is written into the URL here, while cancelOrder puts it into the parameter
		// map, so this map stays empty.
		RequestOptions requestOptions = new RequestOptions(MainApp.getAppServerUrl()+"/OrderAction/auth/receive.do?orderId="+orderId);
		requestOptions.params = params;
		// OrderHandler handles receive confirmation as case 2, while loadOrders and cancelOrder
		// use 1 and 6 matching its other cases; keep these numbers aligned with the handler.
		requestOptions.priority = 2;
		// Without retry, a failed confirmation is not sent again automatically; the dialog is
		// dismissed either way.
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;
		//执行请求
		VolleyHttpUtils.get(orderView.getContext(), requestOptions, orderView.getMyHandler());
		
		//关闭对话框
		dialogHelper.dismiss();
	}
}
