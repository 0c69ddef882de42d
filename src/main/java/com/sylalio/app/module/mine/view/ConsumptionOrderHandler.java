/*
 * Turns an order-detail response into screen content. On success it passes the list and list2
 * arrays, when they are non-empty, to the two adapters and shows the order name, count and amount;
 * otherwise it shows the server's message in a toast.
 */
package com.sylalio.app.module.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ConsumptionOrderHandler extends Handler {
	
	final ConsumptionOrderView orderView;
	
	ConsumptionOrderHandler(ConsumptionOrderView orderView) {
		this.orderView = orderView;
	}
	
	@Override
	public final void handleMessage(Message mesage) {
		final Bundle data = mesage.getData();
		final String response = data.getString("response");
		// The parse runs outside the try, so malformed JSON escapes this method; later failures
		// are printed and otherwise ignored.
		final JSONObject json = JSONObject.parseObject(response);
		try {
			final boolean success = json.getBooleanValue("success");
			if (success) {
				final JSONObject result = json.getJSONObject("result");
				
				final JSONArray types = result.getJSONArray("list");
				// A null or empty array leaves that adapter showing its previous rows.
				if (types != null && !types.isEmpty()) {
					orderView.typeAdapter.setOrders(types);
					orderView.typeEmptyView.setVisibility(View.VISIBLE);
				} else {
					orderView.typeEmptyView.setVisibility(View.GONE);
				}
				
				final JSONArray orders = result.getJSONArray("list2");
				if (orders != null && !orders.isEmpty()) {
					orderView.orderAdapter.setOrders(orders);
					orderView.orderEmptyView.setVisibility(View.VISIBLE);
				} else {
					orderView.orderEmptyView.setVisibility(View.GONE);
				}
				
				orderView.statisticsView.setDetail(result.getString("orderName"), result.getString("orderNum"), result.getString("serviceAmount"));
			} else {
				Toast.makeText(orderView.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
