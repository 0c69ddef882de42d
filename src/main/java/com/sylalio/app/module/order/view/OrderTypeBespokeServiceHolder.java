/*
 * Caches the name and price views of one service row, stored in the row's tag by the service
 * adapter.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class OrderTypeBespokeServiceHolder {

	final OrderTypeBespokeListView owner;
	TextView nameView;
	TextView priceView;

	private OrderTypeBespokeServiceHolder(OrderTypeBespokeListView owner) {
		this.owner = owner;
	}

	OrderTypeBespokeServiceHolder(OrderTypeBespokeListView owner, byte b) {
		this(owner);
	}

}
