/*
 * Shows an OrderTypeToReceiverListView as the whole screen under the to-receive title, starting
 * its load through loadToReceiver before the view is attached.
 */
package com.sylalio.app.module.order.activity;

import android.os.Bundle;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.order.view.OrderTypeToReceiverListView;

public class OrderListToReceiverAct extends BaseActionBarReturnAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.order_to_receive_only));
		OrderTypeToReceiverListView rootView = new OrderTypeToReceiverListView(this);
		rootView.loadToReceiver();
		setContentView(rootView);
	}

}
