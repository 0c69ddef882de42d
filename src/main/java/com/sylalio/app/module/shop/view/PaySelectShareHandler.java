/*
 * Turns the JSON string stored under "response" in the message bundle into a short toast. On
 * success it shows "message" only when that key is present; on failure it shows "msg".
 */
package com.sylalio.app.module.shop.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

/**
 * 支付分享信息处理器
 * 
 */
final class PaySelectShareHandler extends Handler {
	final PaySelectShareView view;

	PaySelectShareHandler(PaySelectShareView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		String response = msg.getData().getString("response");
		JSONObject json = JSONObject.parseObject(response);
		// A missing success key reads as false, so such a response takes the failure branch.
		if (json.getBooleanValue("success")) {
			if (json.containsKey("message")) {
				Toast.makeText(view.getContext(), json.getString("message"),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(view.getContext(), json.getString("msg"),
					Toast.LENGTH_SHORT).show();
		}
	}

}
