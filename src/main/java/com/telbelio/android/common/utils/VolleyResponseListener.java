/*
 * Handles a successful Volley reply. The body is cast to org.json.JSONObject, the request params
 * are added under "params", and responseListener gets the object. Its string form then goes to the
 * Handler under the "what" id, and the mask is dismissed if shown. A failure to add params is
 * printed, and the reply is still delivered.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.telbelio.android.common.mask.MaskHelper;

import org.json.JSONException;

final class VolleyResponseListener implements Response.Listener {
	private final boolean showMask;
	private final JSONObject params;
	private final Handler handler;
	private final int what;
	private final Context context;
	final VolleyHttpUtils client;

	VolleyResponseListener(VolleyHttpUtils client, JSONObject json, Handler handler, int what, boolean showMask, Context context) {
		this.client = client;
		this.params = json;
		this.handler = handler;
		this.what = what;
		this.showMask = showMask;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		org.json.JSONObject jsonObject = (org.json.JSONObject) response;
		// 添加请求参数日志
		try {
			jsonObject.put("params", params);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (VolleyHttpUtils.responseListener != null) {
			VolleyHttpUtils.responseListener.log(jsonObject);
		}

		if (handler != null) {
			client.callback(what, handler, jsonObject.toString());
		}
		if (showMask) {
			MaskHelper.dismiss(context);
		}
	}
}
