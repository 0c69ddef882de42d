/*
 * Calls a named JavaScript function on the given web view, passing the first logged value as a
 * single-quoted string that is escaped so the text cannot end the literal.
 */
package com.sylalio.app.manager;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.view.MyWebView;

/**
 * JavaScript注册了回调的通知
 */
final class JsCallbackInvoker implements LogSink {
	final JSMgr owner;

	JsCallbackInvoker(JSMgr owner, MyWebView webView, String callback) {
		this.owner = owner;
		this.webView = webView;
		this.callback = callback;
	}

	private final MyWebView webView;
	private final String callback;

	@Override
	public final void log(Object... logs) {
		if (logs != null && logs.length > 0) {
			String data = "" + logs[0];
			String js = callback + "('" + escapeJsString(data) + "')";
			webView.callback(js);
		}
	}

	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Quotes and backslashes get a leading backslash, so a'b becomes a\'b.
			if (c == '\\' || c == '\'' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == (char) 0x2028 || c == (char) 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
