package com.sylalio.app.common;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request interceptor: args[0] is the request type and args[1] the RequestOptions. Type 0 gets its
 * parameters in the URL, plus os=S. Any other type gets them in its params map, without os.
 */
final class ClientParamsHook implements LogSink {
	ClientParamsHook(MainApp app) {
		this.app=app;
	}

	final MainApp app;

	@Override
	public final void log(Object... args) {
		Integer reqType = (Integer) args[0];
		RequestOptions options = (RequestOptions) args[1];
		SecretInfo secretInfo = MainApp.getSecretInfo();
		if (reqType.intValue() == 0) {
			Map<String, String> params = new HashMap<String, String>();
			if (secretInfo != null)
				params.put("token", secretInfo.getToken());
			params.put("appId", MainApp.appId);
			params.put("ticketId", MainApp.getTicketId());
			params.put("clientId", MainApp.getClientId());
			params.put("os", "S");
			String paramStr = VolleyHttpUtils.encodeParams(params,
					VolleyHttpUtils.encoding);
			String url = options.url;
			if (url.indexOf("?") == -1) {
				url += "?";
			} else if (!url.endsWith("&")) {
				url += "&";
			}
			url += paramStr;
			options.url = url;
		} else {
			// Creates the params map when absent so that the puts below do not fail.
			Map<String, String> params = options.params;
			if (params == null) {
				options.params = (params = new HashMap<String, String>());
			}
			if (secretInfo != null)
				params.put("token", secretInfo.getToken());
			params.put("appId", MainApp.appId);
			params.put("ticketId", MainApp.getTicketId());
			params.put("clientId", MainApp.getClientId());
		}
	}
}
