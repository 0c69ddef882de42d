/*
 * Turns an xUtils reply into a Handler message and hides any loading mask the request showed. The
 * overload that takes the response info sends its body text, or an empty string if reading it
 * throws. The String overload sends a JSON with success false, the network message as code and the
 * argument as msg. Both overloads skip the message when handler is null but still dismiss the
 * mask.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class XUtilsRequestCallback extends com.lidroid.xutils.http.a.d<String> {

	private final boolean showMask;

	private final Handler handler;

	private final int what;

	private final Context context;

	final XUtilsHttpClient client;

	XUtilsRequestCallback(XUtilsHttpClient client, Handler handler, int what, boolean showMask, Context context) {
		this.client = client;
		this.handler = handler;
		this.what = what;
		this.showMask = showMask;
		this.context = context;
	}

	@Override
	public void a(com.lidroid.xutils.http.f<String> responseInfo) {

		if (handler != null) {
			String body = "";
			try {
				body = responseInfo.a.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			client.callback(what, handler, body);
		}
		if (showMask) {
			MaskHelper.dismiss(context);
		}
	}

	@Override
	public void a(String error) {
		if (handler != null) {
			// 成功标识,true:请求处理成功，false:请求处理失败
			boolean success = false;
			// 提示消息
			String msg = error;
			// 拼接错误信息
			JSONObject json = new JSONObject();
			json.put("success", success);
			json.put("code", "网络不给力，请稍后再试！");
			json.put("msg", msg);
			client.callback(what, handler, json.toJSONString());
		}
		if (showMask) {
			MaskHelper.dismiss(context);
		}
	}
}
