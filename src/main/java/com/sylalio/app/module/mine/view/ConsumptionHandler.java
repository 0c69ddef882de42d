package com.sylalio.app.module.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Turns a statistics response into screen content. On success it fills the category and order
 * lists from the list and list2 arrays and sets the totals; otherwise it shows the server's
 * message in a toast.
 */
final class ConsumptionHandler extends Handler {
	
	final ConsumptionView consumptionView;
	
	ConsumptionHandler(ConsumptionView consumptionView) {
		this.consumptionView = consumptionView;
	}
	
	@Override
	public final void handleMessage(Message message) {
		final Bundle data = message.getData();
		final String response = data.getString("response");
		// The parse runs outside the try, so malformed JSON is not caught here; failures later in
		// the block are only printed.
		final JSONObject json = JSONObject.parseObject(response);
		try {
			final boolean success = json.getBooleanValue("success");
			if (success) {
				final JSONObject result = json.getJSONObject("result");
				
				// 处理列表
				final JSONArray types = result.getJSONArray("list");
				consumptionView.typeAdapter.setTypes(types);
				final JSONArray orders = result.getJSONArray("list2");
				consumptionView.orderAdapter.setTypes(orders);
				consumptionView.statisticsView.setSummary(result.getString("totalAmount"), result.getString("offLineAmount"));
			} else {
				Toast.makeText(consumptionView.getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
