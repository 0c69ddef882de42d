package com.sylalio.app.module.shop.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

/**
 * 商品对象回调。
 */
final class GoodsDetailCallback implements LogSink {

	final GoodsDetailAct activity;

	/**
	 * 构造函数。
	 * 
	 * @param activity
	 *            GoodsDetailAct对象。
	 */
	GoodsDetailCallback(final GoodsDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public final void log(final Object... args) {
		// Get the args.
		JSONObject args0 = (JSONObject) args[0];

		// Store the goods data.
		this.activity.data = args0;
		this.activity.progressView.setVisibility(android.view.View.GONE);
	}
};
