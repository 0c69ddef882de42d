/*
 * On each click, reads the PATH string from the stored params and passes it, with all the params,
 * to the activity's jsManager.toAct.
 */
package com.sylalio.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

final class PathClickListener implements View.OnClickListener {
	
	final WebviewCallback parent;
	private final JSONObject params;

	PathClickListener(WebviewCallback parent, JSONObject params) {
		super();
		this.parent = parent;
		this.params = params;
	}

	@Override
	public final void onClick(View v) {
		String path = params.getString("PATH");
		parent.activity.jsManager.toAct(path, params);
	}
	
}
