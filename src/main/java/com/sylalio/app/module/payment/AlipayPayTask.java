/*
 * Runs the Alipay payment on a worker thread and reports the outcome to the caller's handler as
 * message 10000. The message obj is a JSON string with result and msg fields.
 */
package com.sylalio.app.module.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

final class AlipayPayTask implements Runnable {
	final AlipayInfoHandler owner;
	private final Activity activity;
	private final String alipayinfo;
	private final Handler handler;

	AlipayPayTask(AlipayInfoHandler owner, Activity activity, String alipayinfo, Handler handler) {
		this.owner = owner;
		this.activity = activity;
		this.alipayinfo = alipayinfo;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(alipayinfo);
		Log.i("AppDebug", result);
		JSONObject alipayresult = new JSONObject();
		PayResult alipayResult = new PayResult(result);
		String resultInfo = alipayResult.result;
		// resultStatus 为 "9000" 时视为支付成功
		boolean isSuccess = TextUtils.equals(alipayResult.resultStatus, "9000");

		// Any status other than 9000 gives result false; msg carries the memo in both cases.
		alipayresult.put("result", isSuccess);
		alipayresult.put("msg", alipayResult.memo);

		Message msg = new Message();
		msg.what = 10000;
		msg.obj = alipayresult.toJSONString();
		// sendMessage queues the result on the handler's own thread, so the receiver can update
		// the UI there.
		handler.sendMessage(msg);
	}
}
