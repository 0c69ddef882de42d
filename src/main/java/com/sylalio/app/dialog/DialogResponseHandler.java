/*
 * Handles the server reply to a dialog button request. When "success" is true, the result's
 * EXECUTE code picks what happens: 1 starts the owner's stored target with its extras, and 2 opens
 * the result's PATH through JSMgr. Any other code, or a missing result, does nothing.
 */
package com.sylalio.app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.activity.ActivityNavigator;

final class DialogResponseHandler extends Handler {
	final DialogAction owner;

	DialogResponseHandler(DialogAction param) {
		this.owner = param;
	}

	@Override
	public final void handleMessage(Message msg) {
		String response = msg.getData().getString("response");
		JSONObject data = JSONObject.parseObject(response);

		if (data != null && data.getBooleanValue("success")) {
			JSONObject result = data.getJSONObject("result");
			if (result != null) {
				if(result.getIntValue("EXECUTE") == 1)
					ActivityNavigator.start((Activity) this.owner.context,
							this.owner.targetClass, this.owner.extras);
				else if(result.getIntValue("EXECUTE") == 2) {
					String path = result.getString("PATH");
					// The whole result is passed along, so its PARAMS and LOGIN keys shape the
					// navigation.
					this.owner.jsMgr.toAct(path, result);
				}
			}
		}
	}
}
