/*
 * Handles messages on the handler's thread: it reads the "response" string from the message
 * bundle, parses it as JSON, and for what 0x1 passes the object to the detail view's
 * setDetailData.
 */
package com.sylalio.app.module.shop.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class GoodsDetailHandler extends Handler {

	final GoodsDetailView detailView;

	GoodsDetailHandler(GoodsDetailView pDetailView) {
		detailView = pDetailView;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		String response = data.getString("response");

		// Parsing runs for every message before what is checked, so each message must carry a
		// response string.
		JSONObject json = JSONObject.parseObject(response);
		switch (msg.what) {
		// 加载详情
		case 0x1:
			detailView.setDetailData(json);
			break;
		}
	}
}
