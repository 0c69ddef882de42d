/*
 * Handles the server's pay-info response. On success it takes result.payInfo and runs
 * AlipayPayTask on a new thread with the caller's handler; otherwise it shows the server's msg in
 * a toast.
 */
package com.sylalio.app.module.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

final class AlipayInfoHandler extends Handler {
	final AlipayMgr owner;
	private final Activity activity;
	private final Handler handler;

	AlipayInfoHandler(AlipayMgr owner, Activity activity, Handler handler) {
		this.owner = owner;
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String result = bundle.getString("response");
		// The response is read as a JSON object with success, result and msg fields.
		JSONObject jsobj = JSONObject.parseObject(result);
		boolean success = jsobj.getBooleanValue("success");
		if (success) {
			JSONObject obj = jsobj.getJSONObject("result");
			final String alipayinfo = obj.getString("payInfo");

			Runnable runnable = new AlipayPayTask(this, activity, alipayinfo, handler);
			// 在新线程中调用支付
			Thread payThread = new Thread(runnable);
			payThread.start();
		} else {
			String msg1 = jsobj.getString("msg");
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
		}
	}
}
