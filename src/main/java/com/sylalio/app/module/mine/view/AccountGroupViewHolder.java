/*
 * Caches the title TextView of an account group header so recycled rows can reuse it.
 */
package com.sylalio.app.module.mine.view;

import android.widget.TextView;

final class AccountGroupViewHolder {
	
	TextView titleView;
	
	final AccountView accountView;
	
	AccountGroupViewHolder(AccountView accountView) {
		this.accountView = accountView;
	}
}
