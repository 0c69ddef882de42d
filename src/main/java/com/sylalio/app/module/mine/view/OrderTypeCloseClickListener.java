/*
 * A click listener that dismisses the order-type list's dialog through its dialog helper and does
 * nothing else.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;

final class OrderTypeCloseClickListener implements View.OnClickListener {
	final OrderTypeListView listView;
	
	OrderTypeCloseClickListener(OrderTypeListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(final View v) {
		listView.dialogHelper.dismiss();

	}

}
