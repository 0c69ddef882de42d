/*
 * Receives order responses for OrderTypeListView. Every message first ends the pull-to-refresh and
 * parses the "response" JSON. Code 1 fills the list, codes 2 and 6 show the server's message and
 * reload the current type from offset 0, and any other code only ends the refresh.
 */
package com.sylalio.app.module.mine.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.utils.PopupDialog;

final class OrderHandler extends Handler {
	
	final OrderTypeListView orderView;
	
	OrderHandler(OrderTypeListView orderView) {
		this.orderView = orderView;
	}


	@Override
	public final void handleMessage(Message paramMessage) {
		//刷新完成隐藏
		orderView.onRefreshComplete();
		
		//解析反馈结果
		JSONObject jsonObject = JSONObject.parseObject(paramMessage.getData().getString("response"));
		switch (paramMessage.what) {
		case 1: //加载订单
			orderView.setDatas(jsonObject);
			break;
		case 2: //确认收货
			PopupDialog.showErrorMessage(orderView.getContext(), jsonObject);
			orderView.loadOrders(orderView.orderType, 0);
			break;
		case 5:
			orderView.onRefreshComplete();
			break;
		case 6: //取消订单
			PopupDialog.showErrorMessage(orderView.getContext(), jsonObject);
			orderView.loadOrders(orderView.orderType, 0);
			break;
		default: //默认刷新完成
			orderView.onRefreshComplete();
			break;
		}
	}
}
