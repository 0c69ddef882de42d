/*
 * Applies a year and month picked in the account filter popup, reloads the records only when
 * either value changed, then closes the popup.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class AccountFilterCallback implements LogSink {
	final AccountView accountView;
	
	AccountFilterCallback(AccountView accountView) {
		this.accountView = accountView;
	}
	
	@Override
	public final void log(Object... args) {
		// Both arguments must be Integer objects, or the cast fails.
		final int year = (Integer) args[0];
		final int month = (Integer) args[1];
		
		// 年月变化时重新加载
		if (year != accountView.year || month != accountView.month) {
			accountView.year = year;
			accountView.month = month;
			accountView.loadRecords();
		}
		
		accountView.popupWin.dismiss();
	}

}
