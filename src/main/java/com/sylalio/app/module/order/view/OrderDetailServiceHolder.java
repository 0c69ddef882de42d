/*
 * Keeps the name and price views of one service row so a recycled row is rebound without another
 * findViewById.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class OrderDetailServiceHolder {

	final OrderDetailView owner;
	TextView nameView;
	TextView priceView;

	private OrderDetailServiceHolder(OrderDetailView owner) {
		this.owner = owner;
	}

	OrderDetailServiceHolder(OrderDetailView owner, byte b) {
		this(owner);
	}

}
