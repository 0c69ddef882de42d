/*
 * Handles the server reply to saving an address form. On success it returns the new address to the
 * caller and closes the form. On failure it shows the server's message.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

final class AddressFormHandler extends Handler {
	final MineAddressFormAct activity;

	AddressFormHandler(final MineAddressFormAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Runs before parsing, so the saving state is cleared on both success and failure.
		activity.resetSaving();
		final Bundle data = msg.getData();
		final String response = data.getString("response");// 服务器响应的json内容
		final JSONObject json = JSONObject.parseObject(response);
		if (json.getBooleanValue("success")) {
			// 新建返回的地址
			final JSONObject params = JSONObject.parseObject(json.getString("params"));
			final String orderAddress = params.getString("userAddress");
			final Intent intent = new Intent();
			intent.putExtra("data", orderAddress);// 传回新增地址
			activity.setResult(1, intent);
			activity.finish();
		} else {
			final String errorMsg = json.getString("msg");
			Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
		}
	}
}
