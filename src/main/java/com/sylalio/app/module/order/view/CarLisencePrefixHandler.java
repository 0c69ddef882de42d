/*
 * Parses the "response" string in each message's data bundle as JSON and, for message code 1,
 * passes it to the owning view's onPrefixesLoaded.
 */
package com.sylalio.app.module.order.view;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class CarLisencePrefixHandler extends Handler {

	final CarLisencePrefixView owner;

	CarLisencePrefixHandler(CarLisencePrefixView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		JSONObject reply = JSONObject.parseObject(msg.getData().getString("response"));
		switch (msg.what) {
		case 1:
			owner.onPrefixesLoaded(reply);
			break;
		}
	}
}
