/*
 * Stand-in for Baidu Frontia's FrontiaPushMessageReceiver (com.baidu.frontia.api), written from its
 * callers. onReceive turns these broadcasts into the callbacks (declare the receiver in the manifest
 * with the three actions):
 *   action com.baidu.android.pushservice.action.MESSAGE, extras "message", "custom_content"
 *       -> onMessage(context, message, custom_content)
 *   action com.baidu.android.pushservice.action.RECEIVE, String extra "method", int "error_code",
 *   String "request_id", and by method:
 *       "method_bind": "appid", "user_id", "channel_id" -> onBind
 *       "method_unbind" -> onUnbind
 *       "method_set_tags" / "method_del_tags": String lists "success_tags", "fail_tags"
 *           -> onSetTags / onDelTags
 *       "method_list_tags": String list "tags" -> onListTags
 *   action com.baidu.android.pushservice.action.notification.CLICK, extras "title", "description",
 *   "custom_content" -> onNotificationClicked
 * Anything else is ignored. PushManager.startWork sends the bind broadcast.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		} else if (ACTION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_code", 0);
			String requestId = intent.getStringExtra("request_id");
			List<String> success = intent.getStringArrayListExtra("success_tags");
			List<String> fail = intent.getStringArrayListExtra("fail_tags");
			if ("method_bind".equals(method)) {
				onBind(context, errorCode, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
						intent.getStringExtra("channel_id"), requestId);
			} else if ("method_unbind".equals(method)) {
				onUnbind(context, errorCode, requestId);
			} else if ("method_set_tags".equals(method)) {
				onSetTags(context, errorCode, success, fail, requestId);
			} else if ("method_del_tags".equals(method)) {
				onDelTags(context, errorCode, success, fail, requestId);
			} else if ("method_list_tags".equals(method)) {
				onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
			}
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);
}
