/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), written from its callers. There is no Alipay
 * here: pay() answers in Alipay's result format, unpaid (resultStatus 6001, cancelled by the user)
 * unless a test has called setPaid(true) first, and then 9000 with the order string as result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	/** Test hook: whether the following pay() calls succeed. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
