/*
 * Handles the dialog's left button, which records the answer "NO". A non-blank action string is
 * parsed as JSON. With REQUEST true it sends a GET carrying the answer and TYPEID to the server's
 * dialog request endpoint, and the reply goes to the owner's handler. Otherwise the action's PATH
 * opens through JSMgr. After either branch the dialog is dismissed.
 */
package com.sylalio.app.dialog;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

final class LeftClickListener implements View.OnClickListener {
	final DialogAction owner;

	LeftClickListener(DialogAction param, String data) {
		this.owner = param;
		this.clickData = data;
	}

	private final String clickData;

	@Override
	public final void onClick(View arg0) {
		// Must be set before params are built, because "click" reads it.
		this.owner.clickResult = "NO";
		if (org.apache.commons.lang3.StringUtils.isNotBlank(clickData)) {
			JSONObject action = JSONObject.parseObject(clickData);
			boolean request = action.getBooleanValue("REQUEST");
			if (request) {
				if (action != null) {
					String url = MainApp.getAppServerUrl()
							+ "/SysAction/dialogRequest.do";
					Map<String, String> params = new HashMap<String, String>();
					// For this button the "click" value is always "NO".
					params.put("click", this.owner.clickResult);
					params.put("typeId", action.getString("TYPEID"));
					RequestOptions options = new RequestOptions(url);
					options.params = params;
					options.showLoading = false;
					options.shouldRetry = false;
					VolleyHttpUtils.get(this.owner.context, options,
							this.owner.handler);
				}
			} else {
				// The parsed action itself serves as the params, so its PARAMS and LOGIN keys
				// control the navigation.
				String path = action.getString("PATH");
				this.owner.jsMgr.toAct(path, action);
			}
		}
		if (this.owner.dialog != null)
			this.owner.dialog.helper.dismiss();
	}
}
