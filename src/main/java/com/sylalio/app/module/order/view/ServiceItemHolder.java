/*
 * Caches one service row's name and price text views for ServiceItemAdapter to rebind on reuse.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class ServiceItemHolder {
	
	final OrderTypePayConfirmListView listView;
	
	ServiceItemHolder(OrderTypePayConfirmListView view) {
		this.listView = view;
	}
	
	TextView name;
	TextView price;
	
}
