/*
 * Runs on the thread of its Looper, turning a server reply into list data for the location view.
 */
package com.sylalio.app.module.common.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class LocationResponseHandler extends Handler {

	final LocationView owner;
	
	LocationResponseHandler(LocationView owner) {
		this.owner = owner;
	}
	
	@Override
    public final void handleMessage(Message msg) {
		// The reply text comes from the "response" entry of the bundle and is parsed first; only
		// what 1 is passed to setDatas.
		JSONObject json = JSONObject.parseObject(msg.getData().getString("response"));
		switch (msg.what) {
		case 1:
			owner.setDatas(json);
			break;
		}
    }
}
