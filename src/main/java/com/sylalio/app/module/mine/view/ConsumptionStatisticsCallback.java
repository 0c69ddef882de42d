/*
 * Applies a picked year and month to the statistics view. On a change it redraws the date and
 * passes the pair on to the view's own callback, if one is set; in every case it then closes the
 * popup.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class ConsumptionStatisticsCallback implements LogSink {
	final ConsumptionStatisticsView statisticsView;
	
	ConsumptionStatisticsCallback(ConsumptionStatisticsView statisticsView) {
		this.statisticsView = statisticsView;
	}
	
	@Override
	public final void log(Object... args) {
		// Both arguments must be Integer objects, or the cast fails.
		final int year = (Integer) args[0];
		final int month = (Integer) args[1];
		// 年月变化时改变时间显示
		if (year != statisticsView.year || month != statisticsView.month) {
			statisticsView.year = year;
			statisticsView.month = month;
			statisticsView.showDate();
			// 通知年月变化
			if (statisticsView.callback != null) {
				statisticsView.callback.log(statisticsView.year, statisticsView.month);
			}
		}
		
		statisticsView.popupWin.dismiss();
	}
}
