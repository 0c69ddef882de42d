/*
 * Wraps one Volley RequestQueue for JSON requests and reports each outcome to a caller's Handler.
 * get and post notify requestListener, store the caller's context on the options and then call
 * doRequest, which checks the url, may rewrite it, builds a JsonRequest with a retry policy and
 * tag, and queues it. VolleyResponseListener and VolleyErrorListener turn the reply or failure
 * into a JSON string sent through callback, and VolleyMaskCallback cancels by tag when the mask
 * reports a cancel. A CookieManager accepting all cookies is installed as the default
 * CookieHandler when the class loads.
 */
package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.JsonRequest;
import com.telbelio.android.common.request.RequestOptions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Volley请求<br>
 * 
 */
public class VolleyHttpUtils {

	/**
	 * When true and options.tag is not blank, doRequest sends the request to the tag followed by
	 * the Base64 of the url.
	 */
	public static boolean useBase64Params = false;

	/**
	 * Charset that get uses to URL-encode query parameters.
	 */
	public static String encoding = "UTF-8";

	/**
	 * Given each RequestOptions at the start of get or post; its exceptions are printed and
	 * ignored.
	 */
	public static LogSink requestListener = null;

	/**
	 * Given the method and options inside doRequest after the url check. Unlike requestListener,
	 * its exceptions are not caught.
	 */
	public static LogSink requestInterceptor;

	/**
	 * Given each successful reply JSON by VolleyResponseListener before the Handler is called.
	 */
	public static LogSink responseListener;

	/**
	 * Double-checked locking; volatile makes the published instance visible to other threads. The
	 * application context of the first context passed is kept, and later ones are ignored.
	 */
	private static volatile VolleyHttpUtils instance = null;

	Context context;
	private RequestQueue requestQueue = null;
	/**
	 * Static, so one cookie store serves the whole process. The static block makes it the default
	 * CookieHandler, which the HttpURLConnection in readUrl consults.
	 */
	private static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
	static {
		CookieHandler.setDefault(cookieManager);
	}

	/**
	 * 描述：获取Volley管理实例
	 * 
	 * @param ctx 上下文
	 * @return Volley管理客户端
	 */
	public static VolleyHttpUtils getInstance(Context ctx) {
		if (instance == null) {
			synchronized (VolleyHttpUtils.class) {
				if (instance == null) {
					instance = new VolleyHttpUtils(ctx);
				}
			}
		}
		return instance;
	}

	private VolleyHttpUtils(Context ctx) {
		this.context = ctx.getApplicationContext();
		requestQueue = Volley.newRequestQueue(this.context);
	}

	/**
	 * 通过url的连接地址获取连接内容，出错时返回已读到的内容
	 */
	public static String readUrl(String url, int timeoutMillis) {
		// Lines are joined without separators. Any exception is swallowed, and whatever was read
		// so far is returned trimmed (empty if the connection failed). The timeout applies to
		// both connecting and reading.
		String s = "";
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		try {
			URL url_ = new URL(url);
			conn = (HttpURLConnection) url_.openConnection();
			conn.setConnectTimeout(timeoutMillis);
			conn.setReadTimeout(timeoutMillis);
			conn.connect();
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String temp = "";
			while ((temp = reader.readLine()) != null) {
				s = s + temp;
			}
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return s.trim();
	}

	/**
	 * 使用指定编码转换参数名与参数值。
	 */
	public static String encodeParams(Map<String, String> params, String paramsEncoding) {
		// Entries with null values are skipped, and every pair ends in '&'. For example, {a=1, b=x
		// y} gives "a=1&b=x+y&", in the map's iteration order. An unknown charset name becomes a
		// RuntimeException.
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
					encodedParams.append('=');
					encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
					encodedParams.append('&');
				}
			}
			return encodedParams.toString();
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	/**
	 * 得到所有的Cookies
	 */
	public static List<HttpCookie> getCookies() {
		if (cookieManager != null) {
			return cookieManager.getCookieStore().getCookies();
		}
		return null;
	}

	/**
	 * 把响应内容通过handler发送出去
	 */
	static void callback(int what, Handler handler, String response) {
		// obtainMessage targets this handler, so sendMessage delivers the Bundle to it with what
		// as the id. handler must not be null, which is why the listeners check it first.
		Message message = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString("response", response);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	static void logError(String msg) {
		Log.e("HttpUtils", msg);
	}

	/**
	 * 发送请求
	 */
	private void doRequest(int method, RequestOptions options, Handler handler) {
		// A blank url throws before any hook runs or any mask shows.
		if (org.apache.commons.lang3.StringUtils.isBlank(options.url)) {
			throw new IllegalArgumentException("request缺少参数：url");
		}

		if (requestInterceptor != null) {
			requestInterceptor.log(method, options);
		}

		// 请求地址
		String url = options.url;
		// Base64编码地址
		if (org.apache.commons.lang3.StringUtils.isNotBlank(options.tag) && useBase64Params) {
			// The rewritten url is also the one VolleyErrorListener logs on failure.
			url = new StringBuilder(String.valueOf(options.tag)).append(Base64.encodeToString(url.getBytes(), Base64.DEFAULT)).toString();
		}
		// 请求参数
		JSONObject json = new JSONObject();
		String body = "";
		// The same params map supplies the logged body, the params echoed into every reply, and
		// the request parameters for non-GET requests.
		if (options.params != null) {
			body = JSONObject.toJSON(options.params).toString();
			json.putAll(options.params);
		}
		Log.i("HttpUtils", new StringBuilder("开始调用远程地址：").append(url).append(org.apache.commons.lang3.StringUtils.isNotBlank(body) ? "，参数：" + body : "").toString());

		// 请求参数，GET请求不单独传递
		Map<String, String> requestParams = null;
		// For GET, the params are already in the query string built by get, so they are not passed
		// a second time.
		if (method != Request.Method.GET) {
			requestParams = options.params;
		}
		// 消息标识
		int priority = options.priority;
		// 请求标识
		String tag = options.cacheKey == null ? UUID.randomUUID().toString() : options.cacheKey;
		// 是否显示请求遮罩层
		boolean showMask = options.showLoading;
		Context context = options.context;
		// 显示请求等待提示框
		if (showMask) {
			// Cancelling the mask cancels every request with this tag. A random UUID covers only
			// this request, but requests that share a cacheKey are cancelled together.
			MaskHelper.show(context, new VolleyMaskCallback(this, tag));
		}
		// options.priority serves as the Handler message id in both listeners, and json holds the
		// params they echo back.
		JsonRequest jsonReq = new JsonRequest(method, url, requestParams, new VolleyResponseListener(this, json, handler, priority, showMask, context), new VolleyErrorListener(this, url, showMask, context, handler, json, priority));
		// 是否支持重试机制
		boolean retry = options.shouldRetry;
		jsonReq.a(retry);
		{
			// Non-positive timeoutMs gives 30000, negative maxRetries gives 0 and non-positive
			// backoffMultiplier gives 1.0, so (0, -1, 0) becomes (30000, 0, 1.0).
			int socketTimeout = options.timeoutMs > 0 ? options.timeoutMs : 30000;// 默认超时时间，30秒
			// 重复次数
			int retryTimes = options.maxRetries >= 0 ? options.maxRetries : 0;
			// 默认重试乘数
			float backoffMult = options.backoffMultiplier > 0 ? options.backoffMultiplier : 1.0F;
			DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, retryTimes, backoffMult);
			jsonReq.setRetryPolicy(retryPolicy);
		}
		{
			// This tag is what cancelAll matches against.
			jsonReq.setTag(tag);
		}

		// 添加到请求队列
		this.requestQueue.add(jsonReq);
	}

	/**
	 * doRequest reads options.context for the mask, so it is set first.
	 */
	public static void post(Context activity, RequestOptions options, Handler handler) {
		notifyRequestListener(options);
		options.context = activity;
		getInstance(activity).doRequest(Request.Method.POST, options, handler);
	}

	/**
	 * A null tag is rejected before anything is cancelled. getInstance runs first, so the
	 * singleton may be created here.
	 */
	public static void cancelAll(Context context, String tag) {
		RequestQueue requestQueue = getInstance(context).requestQueue;
		if (tag == null) {
			throw new IllegalArgumentException("Cannot cancelAll with a null tag");
		}
		requestQueue.cancelAll(new com.android.volley.n(requestQueue, tag));
	}

	/**
	 * Exceptions from the hook are printed and swallowed so they cannot stop the request.
	 */
	private static void notifyRequestListener(RequestOptions options) {
		try {
			if (requestListener != null) {
				requestListener.log(options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the URL-encoded params as a query string, joined with '&' if the url already
	 * contains '?'. Example: "/a?x=1" with {y=2} gives "/a?x=1&y=2&". options.url is rewritten in
	 * place, so reusing the same options appends the params again.
	 */
	public static void get(Context context, RequestOptions options, Handler handler) {
		notifyRequestListener(options);
		options.context = context;
		// 拼凑url参数
		if (options.params != null) {
			if (options.url != null) {
				String url = options.url;
				if (url.indexOf("?") == -1) {
					url += "?";
				} else {
					url += "&";
				}
				String params = encodeParams(options.params, encoding);
				url += params;
				options.url = url;
			}
		}
		getInstance(context).doRequest(Request.Method.GET, options, handler);
	}

	public final RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
