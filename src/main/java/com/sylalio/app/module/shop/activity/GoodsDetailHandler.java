/*
 * Turns request responses into actions on GoodsDetailAct. Each message carries a JSON string under
 * "response", and its "success" flag chooses between an activity action and a toast of "msg".
 * Message 1 stores the result as the cart count and refreshes the badge, 2 calls ensureHeaderView,
 * and 3 opens the cart. The no-argument constructor binds the handler to the looper of the thread
 * that creates it.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品详情界面的请求回调。
 */
final class GoodsDetailHandler extends Handler {

	final GoodsDetailAct activity;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 *            GoodsDetailAct对象。
	 */
	GoodsDetailHandler(final GoodsDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		Bundle data = msg.getData();
		JSONObject responseObj = JSONObject.parseObject(data
				.getString("response"));
		switch (msg.what) {
		case 1: {
			if (responseObj.getBooleanValue("success")) {
				// getIntValue gives 0 when "result" is missing, so the badge shows zero instead of
				// failing.
				activity.cartCount = responseObj.getIntValue("result");
				activity.updateCartBadge();
			} else {
				Toast.makeText(this.activity, responseObj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 2: {
			if (responseObj.getBooleanValue("success")) {
				activity.ensureHeaderView();
			} else {
				Toast.makeText(this.activity, responseObj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 3: {
			if (responseObj.getBooleanValue("success")) {
				activity.openCart();
			} else {
				Toast.makeText(this.activity, responseObj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}
	}

};
