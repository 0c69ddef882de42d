package com.sylalio.app.module.order.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import org.apache.commons.lang3.StringUtils;

/**
 * Date Chooser listener
 * 
 * @see DatePickerDialog.OnDateSetListener
 */
final class OrderInServiceDateSetListener implements DatePickerDialog.OnDateSetListener {

	final OrderInServiceView owner;
	private final EditText dateField;

	OrderInServiceDateSetListener(OrderInServiceView owner, EditText dateField) {
		this.owner = owner;
		this.dateField = dateField;
	}

	/**
	 * Builds the text as year, month and day joined by "-". Each part is left-padded with "0"
	 * to width 4, 2 and 2.
	 */
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		StringBuilder builder = new StringBuilder();
		builder.append(StringUtils.leftPad(new StringBuilder().append(year).toString(), 4, "0"));
		builder.append("-");
		builder.append(StringUtils.leftPad(new StringBuilder().append(monthOfYear + 1).toString(), 2, "0")); // monthOfYear start with 0
		builder.append("-");
		builder.append(StringUtils.leftPad(new StringBuilder().append(dayOfMonth).toString(), 2, "0"));
		this.dateField.setText(builder.toString());
	}
}
