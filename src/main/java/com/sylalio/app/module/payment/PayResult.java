/*
 * Splits an Alipay result string on ";" and takes each key's value from between "={" and the last
 * "}".
 */
package com.sylalio.app.module.payment;

/**
 * 支付宝支付结果：解析 "resultStatus={9000};memo={...};result={...}"。
 */
final class PayResult {
	String resultStatus;
	String result;
	String memo;

	PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// This test must come before the "result" one, because "resultStatus" also starts with
			// "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		// For "memo={ok}" the prefix "memo={" has length 6 and the last "}" is at 8, giving "ok".
		return part.substring(prefix.length(), part.lastIndexOf("}"));
	}
}
