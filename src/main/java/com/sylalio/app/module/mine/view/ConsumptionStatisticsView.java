/*
 * Header for consumption screens showing a year and month, an amount, a count, an optional detail
 * line and a title pair. It starts on the current year and month, and tapping the month selector
 * opens a centered popup with a month picker whose OK and cancel callbacks are built with this
 * view. Other views fill it through setTitle, setSummary and setDetail, and setCallback stores a
 * listener in the package-private callback field.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.ScreenUtils;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.module.common.view.MonthSelectorWinView;

import org.apache.commons.lang3.StringUtils;

public class ConsumptionStatisticsView extends FrameLayout implements
		View.OnClickListener {
	private TextView yearText, monthText;
	private TextView amountText, countText;
	private TextView detailText;
	private TextView titleText, subtitleText;
	private View monthSelectorView;

	/**
	 * Created on the first month-selector tap and reused afterwards.
	 */
	MyPopupWin popupWin;

	/**
	 * Package-private; showDate reads them, so a change appears only after showDate is called.
	 */
	int year, month;
	LogSink callback;

	public ConsumptionStatisticsView(Context context) {
		this(context, null);
	}

	public ConsumptionStatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(
				R.layout.consumption_statistics_view, this);

		yearText = (TextView) this.findViewById(R.id.year_text);
		monthSelectorView = this.findViewById(R.id.monthSelectorView);
		monthText = (TextView) this.findViewById(R.id.month_text);
		monthSelectorView.setOnClickListener(this);

		amountText = (TextView) this.findViewById(R.id.amount_text);
		countText = (TextView) this.findViewById(R.id.count_text);

		detailText = (TextView) this.findViewById(R.id.detail_text);

		titleText = (TextView) this.findViewById(R.id.title_text);
		subtitleText = (TextView) this.findViewById(R.id.subtitle_text);

		// DateUtils supplies strings that Integer.parseInt converts; a non-numeric one throws
		// NumberFormatException and fails construction.
		year = Integer.parseInt(DateUtils.getCurrentYear());
		month = Integer.parseInt(DateUtils.getCurrentMonth());
		showDate();
	}

	public final void showDate() {
		// Pads to a fixed width: year 987 shows as "0987年" and month 5 as "05".
		yearText.setText(StringUtils.leftPad("" + year, 4, "0") + "年");
		monthText.setText(StringUtils.leftPad("" + month, 2, "0"));
	}

	public final void setSummary(String amount, String count) {
		// The "" + prefix turns a null argument into the text "null" instead of throwing.
		amountText.setText("" + amount);
		countText.setText("" + count);
	}

	public final void setDetail(String detail, String amount, String count) {
		detailText.setText("" + detail);
		amountText.setText("" + amount);
		countText.setText("" + count);

		// Showing the detail hides the month selector, so the month can no longer be changed from
		// this header.
		detailText.setVisibility(View.VISIBLE);
		monthSelectorView.setVisibility(View.GONE);
	}

	public final void setTitle(String title, String subtitle) {
		titleText.setText(title);
		subtitleText.setText(subtitle);
	}

	@Override
	public void onClick(View v) {
		if (v == this.monthSelectorView) {
			if (popupWin == null) {
				popupWin = new MyPopupWin(getContext());
				MonthSelectorWinView winView = new MonthSelectorWinView(
						getContext());
				winView.setOnOkListener(new ConsumptionStatisticsCallback(this));
				winView.setOnCancelListener(new ConsumptionStatisticsDismissCallback(
						this));

				int screenWidth = ScreenUtils.getScreenSize(getContext())[0];
				// Width is the screen's first reported dimension less 100 pixels, e.g. 1080
				// becomes 980.
				popupWin.setWidth(screenWidth - 100);
				popupWin.setHeight(LayoutParams.WRAP_CONTENT);
				popupWin.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.round_view_bg));
				popupWin.setContentView(winView);
			}
			popupWin.showAtLocation(this, Gravity.CENTER, 0, 0);
		}
	}

	public void setCallback(LogSink callback) {
		this.callback = callback;
	}

}
