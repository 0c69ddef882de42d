/*
 * LogSink callback for MineOrderAct that takes the loaded order list as its first argument. It
 * shows noDataView when that list is null or empty and hides it otherwise.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

import java.util.List;

final class OrderListCallback implements LogSink {
	final MineOrderAct activity;

	OrderListCallback(MineOrderAct activity) {
		this.activity = activity;
	}
	
	public final void log(Object... params) {
		List<JSONObject> result = (List<JSONObject>) params[0];
		if (result == null || result.size() == 0) {
			activity.noDataView.setVisibility(View.VISIBLE);
		} else {
			activity.noDataView.setVisibility(View.GONE);
		}
	}
}
