/*
 * Turns a failed Volley request into the same Handler message shape that successful replies use,
 * so callers parse one JSON format. onErrorResponse maps the error's class to a status code and a
 * user message, logs the message, hides the loading mask if this request showed one, and, when a
 * Handler was given, sends a JSON with success false, code, msg and the request params under the
 * "what" id.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telbelio.android.common.mask.MaskHelper;

final class VolleyErrorListener implements Response.ErrorListener {
	private final String url;
	private final boolean showMask;
	private final Context context;
	private final Handler handler;
	/**
	 * Handler message id; VolleyHttpUtils passes options.priority here.
	 */
	private final int what;
	/**
	 * The request parameters, echoed back in the error JSON under "params".
	 */
	private final JSONObject params;
	final VolleyHttpUtils client;

	VolleyErrorListener(VolleyHttpUtils client, String url, boolean showMask, Context context, Handler handler, JSONObject json, int what) {
		this.client = client;
		this.url = url;
		this.showMask = showMask;
		this.context = context;
		this.handler = handler;
		this.params = json;
		this.what = what;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 失败标识,true:请求处理成功，false:请求处理失败
		boolean success = false;
		// 提示消息
		String msg = "";
		// 对应HTTP状态码
		int statusCode = 500;
		// 请求超时
		if (error instanceof TimeoutError) {
			Log.e("onErrorResponse", "连接服务器：" + url + "，超时！");
			msg = "服务器维护中，请稍后再试！";
			statusCode = 408;// http请求超时代码
		}
		// 认证失败
		else if (error instanceof AuthFailureError) {
			Log.e("AuthFailureError", error.toString());
			msg = "认证失败！";
			statusCode = 401;// http请求未认证代码
		}
		// 服务器异常
		else if (error instanceof ServerError) {
			Log.e("ServerError", error.toString());
			statusCode = 500;// http服务器异常代码
			msg = "服务器发生异常！";
		}
		// 没有网络连接
		else if (error instanceof NoConnectionError) {
			// Volley's NoConnectionError is a subclass of NetworkError, so it has to be tested
			// first to get its own branch, though both branches produce 502 and the same message.
			Log.e("NetworkError", error.toString());
			msg = "网络不给力，请检查网络是否正常！";
			statusCode = 502;// http远程调用失败
		} else if (error instanceof NetworkError) {
			Log.e("NetworkError", error.toString());
			msg = "网络不给力，请检查网络是否正常！";
			statusCode = 502;// http远程调用失败
		}
		// 其他错误
		else {
			// Any other error keeps the default status 500 and includes the error's text in the
			// message.
			Log.e("OtherError", error.toString());
			msg = "服务器异常:" + error.toString();
		}

		// HTTP状态码
		String errorCode = "ERROR:" + statusCode;
		client.logError(msg);

		// The mask is dismissed only when this request showed one, which matches the show call in
		// doRequest.
		if (showMask) {
			MaskHelper.dismiss(context);
		}

		if (handler != null) {
			// 拼接错误信息
			JSONObject json = new JSONObject();
			json.put("success", success);
			json.put("code", statusCode);
			json.put("msg", msg);
			// 添加请求参数日志
			json.put("params", params);
			// The JSON travels as a string in the message Bundle under "response". With a null
			// handler the failure is only logged.
			client.callback(what, handler, json.toJSONString());
		}
	}
}
