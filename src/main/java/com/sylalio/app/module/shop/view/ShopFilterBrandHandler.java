/*
 * Handles brand list responses sent as messages whose what is 1. It parses the JSON string under
 * "response" and, when success is true, passes its result array to the view through setDatas as
 * the new brand list.
 */
package com.sylalio.app.module.shop.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 品牌数据处理器
 * 
 */
final class ShopFilterBrandHandler extends Handler {
	final ShopFilterBrandView view;

	ShopFilterBrandHandler(ShopFilterBrandView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				String response = msg.getData().getString("response");
				JSONObject responseJson = JSONObject.parseObject(response);

				if (responseJson.getBooleanValue("success")) {
					JSONArray brandData = responseJson.getJSONArray("result");

					// Serializing and re-parsing turns the array into a List of JSONObject; a
					// missing result array throws, and the catch prints the error and leaves the
					// list unchanged.
					List<JSONObject> brandList = JSONArray.parseArray(
							brandData.toJSONString(), JSONObject.class);

					view.setDatas(brandList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
