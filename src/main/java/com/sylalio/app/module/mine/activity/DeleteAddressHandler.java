/*
 * Handles the reply to an address delete request sent by DeleteAddressListener and reaches the
 * form activity through that listener. Success closes the form with result code 1; failure shows
 * the server message.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

final class DeleteAddressHandler extends Handler {
	final DeleteAddressListener listener;

	DeleteAddressHandler(final DeleteAddressListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final Bundle data = msg.getData();
		final String response = data.getString("response");
		final JSONObject json = JSONObject.parseObject(response);
		if (json.getBooleanValue("success")) {
			// An empty intent is returned, so the caller gets only the result code and no address
			// data.
			final Intent intent = new Intent();
			listener.activity.setResult(1, intent);
			listener.activity.finish();
		} else {
			final String errorMsg = json.getString("msg");
			Toast.makeText(listener.activity, errorMsg, Toast.LENGTH_LONG).show();
		}
	}
}
