/*
 * Caches the name and text views of one account detail row for reuse.
 */
package com.sylalio.app.module.mine.activity;

import android.widget.TextView;

final class DetailItemHolder {
	final AccountDetailAct activity;
	TextView nameView;
	TextView textView;

	DetailItemHolder(final AccountDetailAct activity) {
		this.activity = activity;
	}
}
