/*
 * Reacts to a share result reported through LogSink. When the first argument reads "success" in
 * any letter case, it resets the view's share mode and opens the GOTO target under
 * shareData.shareData through JSMgr. It then reports 2 to the view's own callback.
 */
package com.sylalio.app.module.shop.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.manager.JSMgr;

/**
 * 支付分享结果回调
 * 
 */
final class PaySelectShareCallback implements LogSink {

	final PaySelectShareView view;

	PaySelectShareCallback(PaySelectShareView view) {
		super();
		this.view = view;
	}

	@Override
	public final void log(Object... args) {
		try {
			if (null != args && args.length > 0) {
				// Appending an empty string turns a null argument into the text "null" instead of
				// throwing.
				String key = args[0] + "";
				if ("success".equalsIgnoreCase(key)) {// 分享
					view.resetVoidShareMode();
					JSONObject newJson = view.shareData.getJSONObject("shareData");
					if (null != newJson) {
						JSONObject GOTO = newJson.getJSONObject("GOTO");
						if(null != GOTO){
							new JSMgr(view.getContext()).toAct(GOTO.getString("PATH"), GOTO);
						}
						if (null != view.callback) {
							view.callback.log(2);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
