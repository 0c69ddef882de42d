/*
 * Order list that uses OrderTypeAbstractListView as it is, including its default row binding and
 * click handling.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;

public class OrderTypeInServiceListView extends OrderTypeAbstractListView {

	public OrderTypeInServiceListView(Context context) {
		super(context);
	}
	
}
