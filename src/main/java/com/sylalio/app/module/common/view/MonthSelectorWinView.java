/*
 * A month picker panel with OK and Cancel buttons. Both buttons go to the single onClick, which
 * tells them apart by identity. OK reads the inner selector and reports the year and month to the
 * OK listener; Cancel reports to the cancel listener with no arguments.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

public class MonthSelectorWinView extends FrameLayout implements View.OnClickListener {

	private MonthSelectorView selector;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Both listeners are optional; a click with no listener set does nothing.
	 */
	private LogSink okListener;
	private LogSink cancelListener;
	
	public MonthSelectorWinView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.view_select_month_win, this, true);
		selector = (MonthSelectorView) findViewById(R.id.month_selector);
		okButton = (Button) findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == this.okButton) {
			int year = this.selector.getYear();
			int month = this.selector.getMonth();
			if(okListener != null) {
				// Arguments are passed year first, then a month from 1 to 12.
				okListener.log(year, month);
			}
		} else if(v == this.cancelButton) {
			if(cancelListener != null) {
				cancelListener.log();
			}
		}
 	}

	public void setOnCancelListener(LogSink listener) {
		this.cancelListener = listener;
	}
	
	public void setOnOkListener(LogSink listener) {
		this.okListener = listener;
	}
}
