/*
 * Order list view that only passes its context to the shared base.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;

public class OrderTypeToServiceListView extends OrderTypeAbstractListView {

	public OrderTypeToServiceListView(Context context) {
		super(context);
	}

}
