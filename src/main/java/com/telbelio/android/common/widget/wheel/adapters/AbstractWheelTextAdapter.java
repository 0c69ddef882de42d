package com.telbelio.android.common.widget.wheel.adapters;

import android.content.Context;

/**
 * Items of a WheelVerticalView, each shown as a text.
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);
}
