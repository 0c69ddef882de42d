/*
 * Converts text to pinyin one char at a time through pinyin4j, using one shared output format
 * (lower case, no tone marks, ü written as v). The format lives in a single eagerly created
 * instance reached through getInstance.
 */
package com.telbelio.android.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanzi to toneless lower-case pinyin (pinyin4j), first reading of each character; other
 * characters are kept. "北京A" gives "beijingA".
 */
public final class PinyinUtil {
	/**
	 * Created when the class loads, so getInstance needs no locking or null check.
	 */
	private static final PinyinUtil instance = new PinyinUtil();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinUtil() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinUtil getInstance() {
		return instance;
	}

	/**
	 * toCharArray walks UTF-16 units, so a character outside the 16-bit range is seen as two
	 * halves, each appended unchanged.
	 */
	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			// Stays null when the format is rejected or pinyin4j has no reading for the char.
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// An empty array counts like null, so the char itself is kept.
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
