/*
 * Closes the account view's popup window whenever it is invoked, and ignores every argument it is
 * given.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class AccountDismissCallback implements LogSink {
	final AccountView accountView;
	
	AccountDismissCallback(AccountView accountView) {
		this.accountView = accountView;
	}
	
	@Override
	public final void log(Object... args) {
		accountView.popupWin.dismiss();
	}

}
