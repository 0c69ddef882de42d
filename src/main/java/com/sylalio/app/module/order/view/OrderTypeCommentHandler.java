/*
 * Parses the "response" JSON from each message and routes it by code: 1 to handleCommentsResponse,
 * 2 to handleReplyResult, 3 to handleThanksResult; any other code is parsed and then dropped.
 */
package com.sylalio.app.module.order.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class OrderTypeCommentHandler extends Handler {
	final OrderTypeCommentListView owner;

	OrderTypeCommentHandler(OrderTypeCommentListView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		JSONObject reply = JSONObject.parseObject(msg.getData().getString("response"));
		switch (msg.what) {
		case 1:
			this.owner.handleCommentsResponse(reply);
			break;
		case 2:
			this.owner.handleReplyResult(reply);
			break;
		case 3:
			this.owner.handleThanksResult(reply);
			break;
		}
	}
}
