/*
 * Checks the push path under Robolectric. Starting push work makes the app post its binding to the
 * server replacement and store a bind flag. A message broadcast then becomes notification 1, whose
 * tap intent opens HomeAct with the message description as notify. A click broadcast starts
 * HomeAct directly.
 */
package com.sylalio.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.sylalio.app.module.common.CommonTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends CommonTest {

	/** Binding posts the push ids to the server; a message becomes a notification; a click opens home. */
	@Test
	public void bindMessageAndClick() {
		Context app = RuntimeEnvironment.getApplication();
		PushManager.startWork(app, 0, "dev-baidu-key");
		// The bind reaches the server asynchronously; reading the recorded calls before this wait
		// could find none.
		waitFor(() -> server.state.table("bindings").size() == 1);
		java.util.Map<String, String> bind = server.callsTo("/SysAction/baiduBind.do").get(0).params;
		assertEquals("carstation", bind.get("client"));
		// The channel id must be all digits; its exact value is not fixed.
		assertTrue(bind.get("baiduChannelId").matches("\\d+"));
		// The app marks the binding as done in its default preferences.
		assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(app).getString("bind_flag", ""));

		app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra("message", "{\"title\":\"新预约\",\"description\":\"您有一个新的预约订单\"}"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts the notification asynchronously, under id 1.
		waitFor(() -> shadowOf(nm).getNotification(1) != null);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("新预约", n.extras.getString(Notification.EXTRA_TITLE));
		// The shadow yields the intent that tapping the notification would send.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("com.sylalio.app.module.home.activity.HomeAct", target(open));
		assertEquals("您有一个新的预约订单", open.getStringExtra("notify"));

		app.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName())
				.putExtra("title", "新预约").putExtra("description", "看看"));
		Intent home = nextStarted();
		assertEquals("com.sylalio.app.module.home.activity.HomeAct", target(home));
		// The click's extras arrive inside notify as text such as title="新预约", so only containment
		// is checked.
		assertTrue(home.getStringExtra("notify").contains("title=\"新预约\""));
	}
}
