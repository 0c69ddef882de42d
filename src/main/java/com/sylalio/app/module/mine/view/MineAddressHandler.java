/*
 * Parses a response and, for message code 1, hands the JSON to the address view's setInfos; other
 * codes are ignored.
 */
package com.sylalio.app.module.mine.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class MineAddressHandler extends Handler {
	
	final MineAddressTwo addressView;
	
	MineAddressHandler(MineAddressTwo addressView) {
		this.addressView = addressView;
	}
	
	@Override
	public final void handleMessage(Message message) {
		final Bundle data = message.getData();
		final String response = data.getString("response");
		// The parse runs before the code is checked, so messages that are later ignored are still
		// parsed.
		final JSONObject json = JSONObject.parseObject(response);
		
		switch (message.what) {
		case 1:
			// 设置列表信息
			addressView.setInfos(json);
			break;
		}
	}

}
