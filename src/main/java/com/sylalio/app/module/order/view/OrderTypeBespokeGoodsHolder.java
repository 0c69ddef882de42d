/*
 * Keeps the name, line-total and detail views of one goods row so the adapter can rebind a
 * recycled row from its tag.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class OrderTypeBespokeGoodsHolder {

	final OrderTypeBespokeListView owner;
	TextView nameView;
	TextView priceView;
	TextView detailView;

	private OrderTypeBespokeGoodsHolder(OrderTypeBespokeListView owner) {
		this.owner = owner;
	}

	OrderTypeBespokeGoodsHolder(OrderTypeBespokeListView owner, byte b) {
		this(owner);
	}

}
