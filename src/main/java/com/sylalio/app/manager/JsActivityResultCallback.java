/*
 * Forwards activity results to page JavaScript. logs[0] is the event type, logs[1] the request
 * code and logs[2] the result code; only ACTIVITY_RESULT events reach the app web view.
 */
package com.sylalio.app.manager;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.view.MyWebView;

/**
 * JavaScript注册Activity返回状态通知的回调
 * 
 * @发送给JavaScript的Activity的返回状态，JS端可以定义onActivityResult来获取状态
 */
final class JsActivityResultCallback implements LogSink {
	final JSMgr owner;

	JsActivityResultCallback(JSMgr owner) {
		this.owner = owner;
	}

	@Override
	public final void log(Object... logs) {
		try {
			MyWebView webView = MainApp.getWebView();
			if (webView != null) {
				if (logs != null && logs.length > 1) {
					// Each value is turned into a string before parsing, so both Integer and
					// String arguments are accepted.
					int type = Integer.parseInt("" + logs[0]);
					if (type == MyWebView.ACTIVITY_RESULT) {
						int requestCode = Integer.parseInt("" + logs[1]);
						int resultCode = Integer.parseInt("" + logs[2]);
						// Request 3 with result -1 yields onActivityResult('3','-1').
						String js = "onActivityResult('" + requestCode + "','"
								+ resultCode + "')";
						webView.callback(js);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
