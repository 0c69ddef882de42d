/*
 * Sends requests through an xUtils handler and reports the reply to a caller's Handler as a
 * string. request checks config.url, passes config to logSink, builds parameters from
 * config.params plus files and attachments, may show a loading mask, and hands it all to the
 * shared httpHandler with an XUtilsRequestCallback. The value that handler returns is stored on
 * config.handler. The method is always whatever postMethod holds, POST unless it has been
 * reassigned.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.RequestConfig;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * XUtils网络请求<br>
 * 
 */
public final class XUtilsHttpClient {

	/**
	 * Optional hook that receives each RequestConfig before it is sent.
	 */
	public static LogSink logSink;

	/**
	 * Lazy singleton without locking; the first caller's application context is kept for all later
	 * calls.
	 */
	private static XUtilsHttpClient instance = null;
	/**
	 * One instance shared by every request made through this client.
	 */
	private com.lidroid.xutils.b_2 httpHandler = new com.lidroid.xutils.b_2();
	private Context context;// 上下文

	// 请求方式
	public static HttpRequest.HttpMethod postMethod = HttpRequest.HttpMethod.POST;
	public static HttpRequest.HttpMethod getMethod = HttpRequest.HttpMethod.GET;

	/**
	 * 描述：获取XUtils请求实例
	 * 
	 * @param ctx 上下文
	 * @return XUtils请求客户端
	 */
	public static XUtilsHttpClient getInstance(Context ctx) {
		if (instance == null) {
			instance = new XUtilsHttpClient(ctx);
		}
		return instance;
	}

	private XUtilsHttpClient(Context ctx) {
		this.context = ctx.getApplicationContext();
	}

	/**
	 * 把响应内容通过handler发送出去
	 */
	static void callback(int what, Handler handler, String response) {
		// Works like VolleyHttpUtils.callback: the reply string goes into the message Bundle under
		// "response".
		Message message = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString("response", response);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	public final void request(Context context, RequestConfig config, Handler handler) {
		// A blank url throws before logSink or the mask run.
		if (org.apache.commons.lang3.StringUtils.isBlank(config.url)) {
			throw new IllegalArgumentException("request缺少参数：url");
		}

		if (logSink != null) {
			logSink.log(config);
		}

		// 请求地址
		String url = config.url;
		// 请求参数
		com.lidroid.xutils.http.d params = RequestParamsBuilder.buildParams(config.params);
		// 文件集合
		params.a("files", config.files);
		// 附件集合
		params.b("files", config.attachments);

		// 请求方式
		HttpRequest.HttpMethod method = postMethod;
		// 是否显示请求安慰提示框
		boolean showMask = config.resumable;
		// 消息标识
		int retries = config.retries;

		// 显示请求等待提示框
		if (showMask) {
			// config.resumable decides whether the mask shows, and config.retries becomes the
			// Handler message id. XUtilsMaskCallback's onCancel is empty, so cancelling the mask
			// leaves the request running.
			MaskHelper.show(context, new XUtilsMaskCallback(this));
		}

		httpHandler.a();
		config.handler = httpHandler.a(method, url, params, new XUtilsRequestCallback(this, handler, retries, showMask, context));
	}
}
