package com.telbelio.android.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's time zone. Times are in milliseconds.
 */
public final class DateUtils {
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static String getFormatDateTime(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * "yyyy-MM-dd", e.g. 2015-06-01.
	 */
	public static String getDate(long millis) {
		return getFormatDateTime(new Date(millis), "yyyy-MM-dd");
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getDateTime(long millis) {
		return getFormatDateTime(new Date(millis), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * The date and its half of the day, e.g. "2015-06-01 上午" (before noon) or "2015-06-01 下午".
	 */
	public static String getDatePart(long millis) {
		return getFormatDateTime(new Date(millis), "yyyy-MM-dd a");
	}

	/**
	 * Null when the text does not match the pattern.
	 */
	public static Date getDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean isBeforeCurrTime(long millis) {
		return millis < System.currentTimeMillis();
	}

	public static String getCurrentYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/**
	 * 1 to 12.
	 */
	public static String getCurrentMonth() {
		return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	/**
	 * "星期日" to "星期六".
	 */
	public static String getChinaDayOfWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
