/*
 * Shows the string form of each message's obj as a short toast on the settings screen; obj must
 * not be null.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastMessageHandler extends Handler {
	final MineUserSettingAct activity;

	ToastMessageHandler(final MineUserSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
	}
}
