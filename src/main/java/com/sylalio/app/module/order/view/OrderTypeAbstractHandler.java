/*
 * Parses the "response" string from each message's data as JSON; for message code 1 it passes the
 * result to the owner's handleOrdersResponse, and other codes do nothing further.
 */
package com.sylalio.app.module.order.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class OrderTypeAbstractHandler extends Handler {
	final OrderTypeAbstractListView owner;

	OrderTypeAbstractHandler(OrderTypeAbstractListView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		JSONObject reply = JSONObject.parseObject(msg.getData().getString("response"));
		switch (msg.what) {
		case 1:
			this.owner.handleOrdersResponse(reply);
			break;
		}
	}
}
