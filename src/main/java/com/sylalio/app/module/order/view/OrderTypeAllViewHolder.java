/*
 * Row holder for the all-orders list, keeping the title, subtitle, status, count, amount and time
 * texts and the order bar of one row.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class OrderTypeAllViewHolder {
	
	final OrderTypeAllListView owner;

	private OrderTypeAllViewHolder(OrderTypeAllListView owner) {
		this.owner = owner;
	}

	OrderTypeAllViewHolder(OrderTypeAllListView owner, byte b) {
		this(owner);
	}
	
	TextView titleView;
	TextView subtitleView;
	
	TextView statusView;
	TextView countView;
	TextView amountView;
	TextView timeView;
	
	OrderBarView barView;
	
}
