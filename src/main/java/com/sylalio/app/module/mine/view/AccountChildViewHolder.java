/*
 * Caches the three text views of one account child row, so a recycled row can skip the
 * findViewById lookups.
 */
package com.sylalio.app.module.mine.view;

import android.widget.TextView;

final class AccountChildViewHolder {
	
	TextView serviceCodeView;
	TextView orderSnView;
	TextView costView;
	
	final AccountView accountView;
	
	AccountChildViewHolder(AccountView accountView) {
		this.accountView = accountView;
	}
}
