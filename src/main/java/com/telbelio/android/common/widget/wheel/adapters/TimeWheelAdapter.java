/*
 * Feeds a wheel widget from a table of rows: one item per row, each showing its row's first column
 * as text.
 */
package com.telbelio.android.common.widget.wheel.adapters;

import android.content.Context;

/**
 * Rows of {label, value}; the wheel shows the labels.
 */
public class TimeWheelAdapter extends AbstractWheelTextAdapter {
	public String[][] items;

	public TimeWheelAdapter(Context context, String[][] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index][0];
	}
}
