/*
 * Handles the reply to the confirm request sent by BespokeConfirmListener. A success flag shows
 * the success toast and notifies the order bar callback, and any other reply toasts the server's
 * msg. Unlike BespokeCallback, it leaves the popup open.
 */
package com.sylalio.app.module.order.view;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;
import com.sylalio.app.R;

final class BespokeConfirmCallback extends ResponseHandler {
	
	final BespokeConfirmListener parent;
	
	BespokeConfirmCallback(BespokeConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(int status, JSONObject result) {
		boolean isSuccess = result.getBooleanValue("success");
		if(isSuccess) {
			// 显示成功消息
			Toast.makeText(parent.orderBar.getContext(), parent.orderBar.getResources().getString(R.string.order_comment_post_success), Toast.LENGTH_SHORT).show();
			// 通知回调
			if(parent.orderBar.callback != null) {
				parent.orderBar.callback.log(null);
			}
		} else {
			// 获取错误消息
			String msg = result.getString("msg");
			Toast.makeText(parent.orderBar.getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

}
