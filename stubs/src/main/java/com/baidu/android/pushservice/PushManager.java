/*
 * Stand-in for Baidu push's PushManager (com.baidu.android.pushservice), written from its callers.
 * There is no push channel here: startWork answers at once with the bind broadcast that the app's
 * FrontiaPushMessageReceiver turns into onBind (see that class for the broadcast contract), sent to
 * this app's package only. The ids are generated; an empty API key fails with error_code 1.
 * setNotificationBuilder does nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
		Random random = new Random();
		boolean hasKey = apiKey != null && !apiKey.isEmpty();
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_code", hasKey ? 0 : 1);
		intent.putExtra("request_id", Long.toString(Math.abs(random.nextLong()), 36));
		if (hasKey) {
			intent.putExtra("appid", String.valueOf(Math.abs(apiKey.hashCode())));
			intent.putExtra("user_id", String.valueOf(Math.abs(random.nextLong())));
			intent.putExtra("channel_id", String.valueOf(Math.abs(random.nextLong())));
		}
		context.sendBroadcast(intent);
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
	}
}
