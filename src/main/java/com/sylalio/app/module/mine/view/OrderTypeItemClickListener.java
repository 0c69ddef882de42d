package com.sylalio.app.module.mine.view;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * Confirm button of the cancel-order dialog: it cancels that order, then dismisses the dialog.
 */
final class OrderTypeItemClickListener implements View.OnClickListener {
	final OrderTypeListView listView;
	private final JSONObject orderType;
	
	OrderTypeItemClickListener(OrderTypeListView listView, JSONObject orderType) {
		this.listView = listView;
		this.orderType = orderType;
	}

	@Override
	public final void onClick(final View v) {
		listView.cancelOrder(orderType);
		listView.dialogHelper.dismiss();
	}

}
