package com.telbelio.android.common.utils;

/**
 * Emoji lie outside the 16-bit range, so they are the surrogate pairs XmlCharChecker rejects.
 */
public final class EmojiUtils {
	public static boolean containsEmoji(String text) {
		return XmlCharChecker.containsInvalidXmlChar(text);
	}
}
