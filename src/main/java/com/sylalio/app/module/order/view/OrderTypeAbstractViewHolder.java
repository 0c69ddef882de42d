/*
 * Row holder for order lists with a title, subtitle, status, order bar and divider; the byte
 * constructor just forwards to the private one.
 */
package com.sylalio.app.module.order.view;

import android.view.View;
import android.widget.TextView;

final class OrderTypeAbstractViewHolder {

	final OrderTypeAbstractListView owner;

	private OrderTypeAbstractViewHolder(OrderTypeAbstractListView owner) {
		this.owner = owner;
	}

	OrderTypeAbstractViewHolder(OrderTypeAbstractListView owner, byte b) {
		this(owner);
	}

	TextView titleView;
	TextView subtitleView;
	TextView statusView;

	OrderBarView barView;

	View divider;

}
