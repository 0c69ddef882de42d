/*
 * Cancel button of the receive-confirmation dialog built in OrderTypeListView.log: a click
 * dismisses the popup and sends no request.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;

import com.telbelio.android.common.popup.PopupState;

final class ConfirmCancelListener implements View.OnClickListener {
	
	final OrderTypeListView orderView;
	
	private final PopupState dialogHelper;//确认收货对话框
	
	ConfirmCancelListener(OrderTypeListView orderView, PopupState dialogHelper) {
		this.orderView = orderView;
		this.dialogHelper = dialogHelper;
	}
	
	@Override
	public final void onClick(View v) {
		dialogHelper.dismiss();
	}
}
