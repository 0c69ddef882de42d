/*
 * Closes the statistics view's popup window on every call, whatever arguments it receives.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class ConsumptionStatisticsDismissCallback implements LogSink {
	final ConsumptionStatisticsView statisticsView;
	
	ConsumptionStatisticsDismissCallback(ConsumptionStatisticsView statisticsView) {
		this.statisticsView = statisticsView;
	}
	
	@Override
	public final void log(Object... args) {
		statisticsView.popupWin.dismiss();
	}
}
