/*
 * Request hook that MainApp installs as XUtilsHttpClient.logSink. It appends token, appId and
 * ticketId to config.url as a query string; unlike ClientParamsHook, it adds no clientId or os.
 * Calls with null or empty args change nothing.
 */
package com.sylalio.app.common;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestConfig;
import com.telbelio.android.common.utils.VolleyHttpUtils;

import java.util.HashMap;
import java.util.Map;

final class TicketParamsHook implements LogSink {
	TicketParamsHook(MainApp app) {
		this.app=app;
	}

	final MainApp app;

	@Override
	public final void log(Object... args) {
		if (args != null && args.length > 0) {
			RequestConfig config = (RequestConfig) args[0];
			SecretInfo secretInfo = MainApp.getSecretInfo();
			Map<String,String> params=new HashMap<String,String>();
			if(secretInfo!=null)params.put("token", secretInfo.getToken());
			params.put("appId", MainApp.appId);
			params.put("ticketId", MainApp.getTicketId());
			String paramStr=VolleyHttpUtils.encodeParams(params, VolleyHttpUtils.encoding);
			String url=config.url;
			// Picks the separator: a URL without ? gets ?, one with a query gets &, and one
			// already ending in & gets nothing extra.
			if (url.indexOf("?") == -1) {
				url+="?";
			} else if (!url.endsWith("&")){
				url+="&";
			}
			url+=paramStr;
			config.url=url;
		}
	}
}
