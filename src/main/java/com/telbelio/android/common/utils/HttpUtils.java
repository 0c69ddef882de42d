package com.telbelio.android.common.utils;

import android.content.Context;
import android.os.Handler;

import com.telbelio.android.common.request.RequestOptions;

/**
 * Same as VolleyHttpUtils.post.
 */
public final class HttpUtils {
	public static void post(Context context, RequestOptions options, Handler handler) {
		VolleyHttpUtils.post(context, options, handler);
	}
}
