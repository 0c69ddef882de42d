/*
 * Shows an OrderTypeCommentListView as the whole screen under the to-reply title, starting it
 * through onResult before the view is attached.
 */
package com.sylalio.app.module.order.activity;

import android.os.Bundle;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.order.view.OrderTypeCommentListView;

public class OrderListToReplyAct extends BaseActionBarReturnAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.order_to_reply_only));
		OrderTypeCommentListView rootView = new OrderTypeCommentListView(this);
		rootView.onResult();
		setContentView(rootView);
	}

}
