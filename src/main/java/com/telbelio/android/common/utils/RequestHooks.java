package com.telbelio.android.common.utils;

import com.telbelio.android.common.logging.LogSink;

/**
 * Holds the request interceptor and response listener the app installs; the app gives them the
 * same instances as VolleyHttpUtils.
 */
public final class RequestHooks {
	public static LogSink requestInterceptor;

	public static LogSink responseListener;
}
