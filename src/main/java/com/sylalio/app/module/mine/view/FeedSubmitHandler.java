/*
 * Handles the feedback submission response: it hides the progress bar, parses the "response" JSON,
 * then on success shows a toast and finishes the hosting activity, otherwise shows a failure toast
 * and keeps the screen open.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

final class FeedSubmitHandler extends Handler {
	final MineSettingFeedView feedView;

	FeedSubmitHandler(MineSettingFeedView feedView) {
		this.feedView = feedView;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.feedView.progressBar.setVisibility(View.GONE);
		JSONObject jObject = JSONObject.parseObject(msg.getData().getString(
				"response"));
		// 反馈成功
		if (jObject.getBooleanValue("success")) {
			Toast.makeText(this.feedView.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
			((Activity) this.feedView.context).finish();
		} else {
			Toast.makeText(this.feedView.getContext(), "提交失败", Toast.LENGTH_SHORT).show();
		}
	}
}
