package com.sylalio.app.module.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class MineCartHandler extends Handler {
	
	final MineCartView cartView;
	
	MineCartHandler(MineCartView cartView) {
		this.cartView = cartView;
	}
	
	@Override
	public final void handleMessage(Message message) {
		final Bundle data = message.getData();
		final String response = data.getString("response");
		final JSONObject json = JSONObject.parseObject(response);
		
		// The value of what selects the request: 1 list, 2 order form, 3 reload after delete, 4 total
		// cost.
		switch (message.what) {
		case 1:
			// 加载购物车列表
			MineCartView.showCartList(cartView, json);
			break;
		case 2:
			// 请求订单，打开订单表单
			MineCartView.showOrderForm(cartView, json);
			break;
		case 3:
			// 成功后重新加载购物车列表
			if (json.getBooleanValue("success")) {
				cartView.loadCartList();
			}
			break;
		case 4:
			// 设置商品总费用
			cartView.setCost(json);
			break;
		}
	}

}
