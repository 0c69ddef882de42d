/*
 * Order list view that adds one method, which passes the fixed string "to_recever" to the
 * inherited onResult.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;

public class OrderTypeToReceiverListView extends OrderTypeAbstractListView {

	public OrderTypeToReceiverListView(Context context) {
		super(context);
	}

	public final void loadToReceiver() {
		onResult("to_recever");
	}

}
