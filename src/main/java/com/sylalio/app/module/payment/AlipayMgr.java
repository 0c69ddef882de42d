/*
 * Singleton that fetches Alipay pay info for an order from the app server. The reply goes to an
 * AlipayInfoHandler, which starts the payment and finally reports to the handler passed in.
 */
package com.sylalio.app.module.payment;

import android.app.Activity;
import android.os.Handler;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付管理器
 */
public final class AlipayMgr {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static AlipayMgr sush = new AlipayMgr();

	/**
	 * 获取支付管理器
	 * 
	 * @return 支付管理器
	 */
	public static AlipayMgr getInstance() {
		return sush;
	}

	private AlipayMgr() {

	}

	/**
	 * 获取支付信息
	 * 
	 * @param activity
	 *            Activity
	 * @param handler
	 *            支付结果回调
	 * @param orderId
	 *            订单ID
	 */
	public final void requestPayInfo(Activity activity, Handler handler, int orderId) {
		String url = MainApp.getAppServerUrl() + "/PayAction/auth/getAlipayPayInfo.do";
		Map<String, String> params = new HashMap<String, String>();
		// The order id is sent as a decimal string in the GET request's params.
		params.put("orderId", orderId + "");
		RequestOptions options = new RequestOptions(url);
		options.params = params;
		VolleyHttpUtils.get(activity, options, new AlipayInfoHandler(this, activity, handler));
	}

}
