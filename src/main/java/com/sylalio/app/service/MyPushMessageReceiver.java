/*
 * Receives Baidu Frontia push callbacks and turns them into app actions. A successful bind reports
 * the push ids, together with the device and client ids, to the app server and marks the app as
 * bound through MainApp. A successful unbind clears that mark. A pass-through message becomes a
 * system notification, and both that notification and a clicked push notification open HomeAct
 * with a "notify" string extra. The tag callbacks only log.
 */
package com.sylalio.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.activity.HomeAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push消息处理receiver：onBind、onUnbind是绑定与解绑结果的回调；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
//		根据返回值,来判断绑定数是否成功
		Log.d("boco", "onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId);
        // A nonzero errorCode means the bind failed, so nothing is reported and the bind flag
        // keeps its earlier value.
        if (errorCode == 0) {
                String clientId = MainApp.getClientId();
        		String imei = MainApp.deviceId;
        		String appId = MainApp.appId;
                RequestOptions opt = new RequestOptions(MainApp.getAppServerUrl() + "/SysAction/baiduBind.do");
        		Map<String, String> params = new HashMap<String, String>();
        		params.put("baiduAppid", appid);
        		params.put("baiduUserId", userId);
        		params.put("baiduChannelId", channelId);
        		params.put("baiduRequestId", requestId);
        		params.put("clientId", clientId);
        		params.put("imei", imei);
        		params.put("appId", appId);
        		params.put("client", "carstation");
        		opt.params = params;
        		
        		// No callback is passed, and the bind flag below is set right after this call
        		// without waiting for any reply.
        		VolleyHttpUtils.post(context, opt, null);
        		//修改绑定状态
        		MainApp.setBindFlag(context, true);
        }
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// The tag callbacks here, in onListTags and in onSetTags only log their results and change
		// no state.
		Log.d("boco", "onDelTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId="
                + requestId);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		Log.d("boco", "onListTags errorCode=" + errorCode + " tags=" + tags);
	}

	@Override
	@SuppressLint("NewApi")
	public void onMessage(Context context, String message, String customContentString) {
		Log.d("boco", "透传消息 message=\"" + message + "\" customContentString="
                + customContentString);
		
		try {
			// The message must be a JSON object with title and description fields. Text that does
			// not parse as one ends in an exception that the catch below prints, and no
			// notification appears.
			JSONObject json = JSON.parseObject(message);
			String title = json.getString("title");
			String description = json.getString("description");  
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("notify", description);
			intent.putExtras(bundle);
			intent.setClass(context.getApplicationContext(), HomeAct.class);
			// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context.
			// SINGLE_TOP lets a HomeAct already on top receive the intent instead of a new
			// instance being created.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its "notify"
			// extra is replaced by the latest description each time.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// 构建Notification.Builder对象
			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.logo)// app_icon
					.setTicker(title)// statusbar中最新通知的标题
					.setContentInfo(description)
					.setContentTitle(title).setContentText(description)
					.setContentIntent(pendingIntent).setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_ALL);
			// The fixed id 1 makes each new message replace the notification shown before it
			// rather than add another.
			notificationManager.notify(1, builder.build()); // 构建Notification并显示  
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		// Unlike onMessage, the extra passed to HomeAct here is this whole log line, not just the
		// description.
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d("boco", notifyString);
        
        Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("notify", notifyString);
		intent.putExtras(bundle);
		intent.setClass(context.getApplicationContext(), HomeAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Starting from the application context works only because the intent carries
		// FLAG_ACTIVITY_NEW_TASK.
		context.getApplicationContext().startActivity(intent);
		
        TextUtils.isEmpty(customContentString);
	}

    @Override
    public void onSetTags(Context context, int errorCode,
                                            List<String> sucessTags, List<String> failTags, String requestId) {
        Log.d("boco", "onSetTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId="
                + requestId);
    }

    @Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		Log.d("boco", "onUnbind errorCode=" + errorCode + " requestId = " + requestId);
		// Only a successful unbind clears the flag that onBind set.
		if (errorCode == 0) {
			MainApp.setBindFlag(context, false);
		}
	}
}
