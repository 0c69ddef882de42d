/*
 * Routes list results to the goods list: what 0x1 parses the bundle's "response" string and hands
 * it to setDatas, while what 0x0 only ends the pull-to-refresh state through onRefreshComplete.
 */
package com.sylalio.app.module.shop.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class GoodsListHandler extends Handler {

	final GoodsListView listView;

	GoodsListHandler(GoodsListView pListView) {
		listView = pListView;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = null;
		switch (msg.what) {
		case 0x1:
			data = msg.getData();
			String response = data.getString("response");
			JSONObject json = JSONObject.parseObject(response);
			listView.setDatas(json);
			break;
		// Code 0x0 never reads the bundle, so it may arrive without data.
		case 0x0:
			listView.onRefreshComplete();
			break;
		}
	}
}
