/*
 * Runs on the thread of its Looper, turning a server reply into city data for the location city
 * view.
 */
package com.sylalio.app.module.common.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class CityResponseHandler extends Handler {

	final LocationCityView owner;
	
	CityResponseHandler(LocationCityView owner) {
		this.owner = owner;
	}
	
	@Override
    public final void handleMessage(Message msg) {
		// The reply text is read from the "response" entry of the message bundle and parsed before
		// what is checked; only what 1 reaches the view.
		JSONObject json = JSONObject.parseObject(msg.getData().getString("response"));
		switch (msg.what) {
		case 1:
			owner.setCitys(json);
			break;
		}
    }
}
