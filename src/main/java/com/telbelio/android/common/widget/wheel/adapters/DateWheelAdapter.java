package com.telbelio.android.common.widget.wheel.adapters;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * dayCount days starting today; item i is today plus i days, shown in dateFormat followed by the
 * week label of its weekday (labels Sunday first).
 */
public class DateWheelAdapter extends AbstractWheelTextAdapter {
	public int dayCount = 7;
	public String dateFormat;
	private String[] weekLabels;

	public DateWheelAdapter(Context context, String dateFormat, String[] weekLabels) {
		super(context);
		this.dateFormat = dateFormat;
		this.weekLabels = weekLabels;
	}

	@Override
	public int getItemsCount() {
		return dayCount;
	}

	@Override
	public CharSequence getItemText(int index) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, index);
		String text = new SimpleDateFormat(dateFormat, Locale.CHINA).format(calendar.getTime());
		return text + weekLabels[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
