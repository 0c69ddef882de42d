/*
 * Response listener that MainApp installs for both HTTP helpers. It reads errorcode from each JSON
 * response and opens LoginAct for nologin or expiry_token, or shows a toast for illegal_request.
 */
package com.sylalio.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.module.common.activity.LoginAct;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorCodeHandler implements LogSink {
	ErrorCodeHandler(MainApp app) {
		this.app=app;
	}

	final MainApp app;

	@Override
	public final void log(Object... args) {
		JSONObject response = (JSONObject)args[0];
		// If errorcode is missing, code stays null, no branch matches and the response is ignored.
		String code = null;
		try {
			code = response.getString("errorcode");
		} catch (JSONException e) {
		}
		if ("nologin".equalsIgnoreCase(code)
				|| "expiry_token".equalsIgnoreCase(code)) {
			Bundle b = new Bundle();
			// Only expiry_token passes a "login changed, please log in again" message; nologin
			// passes an empty one.
			b.putString(
					"msg",
					"expiry_token".equalsIgnoreCase(code) ? "登录信息发生变化，请重新登录！"
							: "");
			Intent intent = new Intent(MainApp.context,
					LoginAct.class);
			// A new task is required because the activity is started from the application context,
			// not from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(b);
			MainApp.context.startActivity(intent);
		} else if("illegal_request".equalsIgnoreCase(code)){
			Toast.makeText(MainApp.context, "非法的请求！", Toast.LENGTH_SHORT).show();
		}
	}
}
