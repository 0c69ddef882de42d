/*
 * A year and month picker made of two cyclic number wheels, both starting on today's date. The
 * years run from ten before to ten after the current year and the months from 1 to 12. getYear and
 * getMonth read the wheel positions back through their adapters, so they return the numbers shown
 * and not the wheel indexes.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telbelio.android.common.widget.wheel.WheelVerticalView;
import com.telbelio.android.common.widget.wheel.adapters.NumericWheelAdapter;
import com.sylalio.app.R;

import java.util.Calendar;

public class MonthSelectorView extends FrameLayout {

	private WheelVerticalView yearWheel;
	private WheelVerticalView monthWheel;
	private NumericWheelAdapter yearAdapter;
	private NumericWheelAdapter monthAdapter;
	/**
	 * Format strings applied to each number shown on the year and month wheels.
	 */
	private String yearFormat = "%d年";
	private String monthFormat = "%d月";
	
	public MonthSelectorView(Context context) {
		super(context);
		initViews();
	}
	
	public MonthSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_select_month, this, true);
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, which matches the month wheel's index: March gives 2, and
		// index 2 shows the value 3.
		int currentMonth = calendar.get(Calendar.MONTH);
		yearWheel = (WheelVerticalView) findViewById(R.id.year_wheel_view);
		monthWheel = (WheelVerticalView) findViewById(R.id.month_wheel_view);
		// ten years before and after the current one, current year in the middle
		yearAdapter = new NumericWheelAdapter(getContext(), currentYear - 10, currentYear + 10, yearFormat);
		yearWheel.setViewAdapter(yearAdapter);
		// Index 10 is the middle entry, so the wheel starts on the current year.
		yearWheel.setCurrentItem(10);
		// Cyclic, so scrolling past the last year wraps round to the first.
		yearWheel.setCyclic(true);
		monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, monthFormat);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.setCurrentItem(currentMonth);
	}
	
	public int getMonth() {
		int index = monthWheel.getCurrentItem();
		// The adapter turns the index back into the number shown, so index 2 gives month 3.
		return this.monthAdapter.getValue(index);
	}
	
	public int getYear() {
		int index = yearWheel.getCurrentItem();
		return this.yearAdapter.getValue(index);
	}
}
