/*
 * Caches the name and price views of one service item row.
 */
package com.sylalio.app.module.mine.activity;

import android.widget.TextView;

final class ServiceItemHolder {
	final AccountDetailAct activity;
	TextView nameView;
	TextView priceView;

	ServiceItemHolder(final AccountDetailAct activity) {
		this.activity = activity;
	}
}
