/*
 * Checks each char against tab, line feed, carriage return and the listed code ranges, returning
 * true at the first char that matches none; null, empty or whitespace-only input returns false.
 */
package com.telbelio.android.common.utils;

/**
 * xml有些控制字符是不合法的<br>
 * 
 */
public final class XmlCharChecker {
	/**
	 * 检查是否含有非法字符
	 * 
	 * */
	public static boolean containsInvalidXmlChar(String input) {
		if (org.apache.commons.lang3.StringUtils.isBlank(input)) {
			return false;
		}
		int stop = input.length();
		for (int idx = 0; idx < stop; ++idx) {
			char c = input.charAt(idx);
			if ((c == 0x9) || (c == 0xA) || (c == 0xD) || ((c >= 0x20) && (c <= 0xD7FF)) || ((c >= 0xE000) && (c <= 0xFFFD)) || ((c >= 0x10000) && (c <= 0x10FFFF))) {
			} else { return true; }
		}
		return false;
	}
}
