/*
 * Parses the JSON string under "response" and routes it by the message's what. A value of 1 goes
 * to ShopOrderFormView.handleOrderResponse; a value of 2 updates the view's cost details when
 * success is true and a result is present.
 */
package com.sylalio.app.module.shop.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

/**
 * 订单计算信息处理器
 * 
 */
final class ShopOrderFormHandler extends Handler {
	final ShopOrderFormView view;

	ShopOrderFormHandler(ShopOrderFormView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		String response = msg.getData().getString("response");
		JSONObject responseJson = JSONObject.parseObject(response);

		switch (msg.what) {
		case 1:
			ShopOrderFormView.handleOrderResponse(view, responseJson);
			break;
		case 2:
			if (responseJson.getBooleanValue("success")) {
				JSONObject result = responseJson.getJSONObject("result");
				if (null != result) {
					view.setCostInfo(result);
					// This runs after setCostInfo and passes the view's own cost field, so the
					// displayed cost is refreshed from whatever that field holds at this point.
					view.setCost(view.cost);
				}
			}
			break;
		}
	}
}
