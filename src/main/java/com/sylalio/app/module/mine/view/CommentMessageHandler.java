/*
 * Handles messages for the comment view: it parses the "response" string in the message data as
 * JSON for every message, and only for code 1 hands the result to setInfos.
 */
package com.sylalio.app.module.mine.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class CommentMessageHandler extends Handler {
	final MineToCommentView commentView;

	CommentMessageHandler(MineToCommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public final void handleMessage(Message msg) {
		JSONObject jObject = JSONObject.parseObject(msg.getData().getString(
				"response"));
		switch (msg.what) {
		case 1:// 加载完成
			this.commentView.setInfos(jObject);
			break;
		}
	}
}
