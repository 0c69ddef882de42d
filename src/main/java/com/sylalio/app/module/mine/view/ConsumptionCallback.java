/*
 * Takes a new year and month, stores them on the consumption view, and reloads its statistics.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class ConsumptionCallback implements LogSink {
	final ConsumptionView consumptionView;
	
	ConsumptionCallback(ConsumptionView consumptionView) {
		this.consumptionView = consumptionView;
	}
	
	@Override
	public final void log(Object... args) {
		// Calls with fewer than two arguments are ignored; the values are parsed from strings, so
		// an Integer or a numeric String both work.
		if (args == null || args.length <= 1) {
			return;
		}
		
		// 更新日期
		consumptionView.year = Integer.parseInt("" + args[0]);
		consumptionView.month = Integer.parseInt("" + args[1]);
		
		// 重新加载消费数据
		consumptionView.loadStatistics();
	}
}
