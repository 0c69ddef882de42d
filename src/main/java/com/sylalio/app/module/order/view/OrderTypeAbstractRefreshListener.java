package com.sylalio.app.module.order.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrderTypeAbstractRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final OrderTypeAbstractListView owner;

	OrderTypeAbstractRefreshListener(OrderTypeAbstractListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down goes to access$1100 on the owner and pull up to access$1300. The pulled view
		// itself is not used.
		OrderTypeAbstractListView.access$1100(this.owner);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		OrderTypeAbstractListView.access$1300(this.owner);
	}

}
