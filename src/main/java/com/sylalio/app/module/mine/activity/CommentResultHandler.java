/*
 * Handles the server reply to submitting a comment. The loading mask is removed first. On success
 * it broadcasts the order refresh action and closes the screen; on failure it shows the server
 * message.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class CommentResultHandler extends Handler {
	final MineToCommentAct activity;

	CommentResultHandler(final MineToCommentAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		MaskHelper.dismiss(activity);
		final Bundle data = msg.getData();
		final String response = data.getString("response");
		final JSONObject result = JSONObject.parseObject(response);
		if (result.getBooleanValue("success")) {
			Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
			final Intent intent = new Intent();
			intent.setAction("action.refreshOrder");
			// The broadcast goes out before finish, so receivers registered for
			// "action.refreshOrder" are notified even though this screen closes.
			activity.sendBroadcast(intent);
			activity.finish();
		} else {
			final String msgStr = result.getString("msg");
			Toast.makeText(activity, msgStr, Toast.LENGTH_LONG).show();
		}
	}
}
