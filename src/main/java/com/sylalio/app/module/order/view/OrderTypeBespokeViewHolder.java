/*
 * Row holder for booked-order lists; besides the text views and order bar it keeps two nested
 * lists, each paired with its own adapter, so every row carries its goods and service adapters
 * along with its views.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

import com.telbelio.android.common.widget.list.NestListView;

final class OrderTypeBespokeViewHolder {

	final OrderTypeBespokeListView owner;

	private OrderTypeBespokeViewHolder(OrderTypeBespokeListView owner) {
		this.owner = owner;
	}

	OrderTypeBespokeViewHolder(OrderTypeBespokeListView owner, byte b) {
		this(owner);
	}

	TextView titleView;

	TextView statusView;
	TextView timeView;
	TextView amountView;
	TextView countView;
	TextView subtitleView;

	OrderBarView barView;

	NestListView goodsList;
	OrderTypeBespokeGoodsAdapter goodsAdapter;

	NestListView serviceList;
	OrderTypeBespokeServiceAdapter serviceAdapter;

}
