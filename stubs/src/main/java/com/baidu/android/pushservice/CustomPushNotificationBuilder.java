/*
 * Stand-in for Baidu push's CustomPushNotificationBuilder (com.baidu.android.pushservice), written
 * from its callers: it accepts the notification style the app sets and keeps none of it. No push
 * notification is drawn from it here; the app's receiver builds its own notifications.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {
	public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
	}

	public void setNotificationFlags(int flags) {
	}

	public void setNotificationDefaults(int defaults) {
	}

	public void setStatusbarIcon(int icon) {
	}

	public void setLayoutDrawable(int drawable) {
	}
}
