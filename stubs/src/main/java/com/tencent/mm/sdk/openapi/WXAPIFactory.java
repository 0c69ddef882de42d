/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), written from its callers.
 * There is no WeChat app here: the API it makes only records the registered app id and the last
 * request (readable through getRegisteredAppId / getLastRequest) and answers true. Nothing is
 * shared and nothing is paid; no payment result ever comes back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	private static volatile String registeredAppId;
	private static volatile BaseReq lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				return true;
			}
		};
	}

	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	public static BaseReq getLastRequest() {
		return lastRequest;
	}
}
