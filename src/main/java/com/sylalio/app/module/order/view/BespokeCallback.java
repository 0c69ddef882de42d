/*
 * Handles the server reply to a bespoke-time request made through BespokeTimeSelectListener. On
 * success it dismisses the order bar popup, shows a success toast and notifies the order bar
 * callback. Any other reply toasts the server's msg instead.
 */
package com.sylalio.app.module.order.view;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;
import com.sylalio.app.R;

final class BespokeCallback extends ResponseHandler {
	
	final BespokeTimeSelectListener parent;
	
	BespokeCallback(BespokeTimeSelectListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(int status, JSONObject result) {
		// A reply without a success key reads as false, so it takes the error branch.
		boolean isSuccess = result.getBooleanValue("success");
		if(isSuccess) {
			// 获取返回值
			final JSONObject obj = result.getJSONObject("result");
			
			// 关闭对话框
			parent.orderBar.popupWin.dismiss();
			// 显示成功消息
			Toast.makeText(parent.orderBar.getContext(), parent.orderBar.getResources().getString(R.string.order_comment_post_success), Toast.LENGTH_SHORT).show();
			// 通知回调
			if(parent.orderBar.callback != null) {
				// The callback is notified without any data from this reply.
				parent.orderBar.callback.log(null);
			}
		} else {
			// 获取错误消息
			String msg = result.getString("msg");
			Toast.makeText(parent.orderBar.getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

}
