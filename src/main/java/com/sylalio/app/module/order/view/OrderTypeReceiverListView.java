/*
 * Order list view that adds nothing to the shared base behaviour.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;

public class OrderTypeReceiverListView extends OrderTypeAbstractListView {

	public OrderTypeReceiverListView(Context context) {
		super(context);
	}

}
