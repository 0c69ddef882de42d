/*
 * Handles replies for MineUpdatePswAct and picks the action by msg.what when the server reports
 * success. Codes 1111 and 1112 start a countdown on the send and resend buttons, 2222 shows step
 * two, and 3333 saves the login data. Any failure shows the server message, and other codes do
 * nothing.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

final class UpdatePswHandler extends Handler {
	final MineUpdatePswAct activity;

	UpdatePswHandler(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final JSONObject result = JSONObject.parseObject(msg.getData().getString("response"));
		if (result.getBooleanValue("success")) {
			switch (msg.what) {
			case 1111:
				MineUpdatePswAct.startCountdown(activity, activity.sendCodeButton);
				break;
			case 1112:
				MineUpdatePswAct.startCountdown(activity, activity.resendCodeButton);
				break;
			case 2222:
				MineUpdatePswAct.showStepTwo(activity);
				break;
			case 3333:
				MineUpdatePswAct.saveLoginInfo(activity, result);
				break;
			}
		} else {
			Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
}
