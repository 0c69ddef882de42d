/*
 * Caches the label view of one license-prefix row for PrefixListAdapter and
 * SelectablePrefixAdapter.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class PrefixHolder {
	
	final CarLisencePrefixView listView;
	
	PrefixHolder(CarLisencePrefixView view) {
		this.listView = view;
	}
	
	TextView label;
	
}
