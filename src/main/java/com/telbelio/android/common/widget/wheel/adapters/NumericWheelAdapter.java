/*
 * Wheel adapter whose item at index i is the number minValue + i, shown as text.
 */
package com.telbelio.android.common.widget.wheel.adapters;

import android.content.Context;

/**
 * The numbers min..max, each shown through the String.format pattern, e.g. "%d年".
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getValue(int index) {
		return minValue + index;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: min 2015 and max 2020 give 6 items.
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		int value = getValue(index);
		// With no pattern the number is plain decimal; pattern "%d年" turns 2015 into "2015年".
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
