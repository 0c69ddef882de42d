/*
 * Caches one goods row's name, detail and price text views for PayGoodsAdapter to rebind on reuse.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class PayGoodsHolder {
	
	final OrderTypePayConfirmListView listView;
	
	PayGoodsHolder(OrderTypePayConfirmListView view) {
		this.listView = view;
	}
	
	TextView name;
	TextView detail;
	TextView price;
	
}
