/*
 * View holder for the pay-confirm view. It groups the order detail text views with the nested
 * goods and service lists, their adapters, and an order bar reference.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

import com.telbelio.android.common.widget.list.NestListView;

final class PayConfirmHolder {
	
	final OrderTypePayConfirmListView listView;
	
	PayConfirmHolder(OrderTypePayConfirmListView view) {
		this.listView = view;
	}
	
	TextView orderNo;
	TextView contactName;
	TextView contactPhone;
	TextView address;
	TextView remark;
	TextView totalAmount;
	
	NestListView goodsList;
	PayGoodsAdapter goodsAdapter;
	
	NestListView serviceList;
	ServiceItemAdapter serviceAdapter;
	
	OrderBarView orderBar;
	
}
