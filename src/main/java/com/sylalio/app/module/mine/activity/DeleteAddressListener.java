/*
 * Sends the delete request for one saved address when clicked, using the address id fixed at
 * construction. The reply goes to DeleteAddressHandler.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;

import java.util.HashMap;
import java.util.Map;

final class DeleteAddressListener implements View.OnClickListener {
	private final String addressId;
	final MineAddressFormAct activity;

	DeleteAddressListener(final MineAddressFormAct activity, final String addressId) {
		this.activity = activity;
		this.addressId = addressId;
	}

	@Override
	public final void onClick(final View v) {// cuid 表示地址id
		final Map<String, String> params = new HashMap<String, String>();
		// The "emm" parameter carries the module code registered for this delete action.
		params.put("emm", ModuleMgr.getInstance(activity).getModuleCode("MineAddressFormAct_delAddress"));
		// The address id travels in the query string, while the module code travels in the POST
		// parameters.
		final String url = MainApp.getAppServerUrl() + "/UserAction/auth/delUserAddress.do?cuid=" + addressId;
		final RequestOptions options = new RequestOptions(url);
		options.params = params;
		VolleyHttpUtils.post(activity, options, new DeleteAddressHandler(this));
		// The dialog is dismissed as soon as the request is queued, without waiting for the reply.
		if (activity.dialogHelper != null) {
			activity.dialogHelper.dismiss();
		}
	}
}
