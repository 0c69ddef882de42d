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
		// Pull down reloads from the start and pull up loads the next page. The pulled view
		// itself is not used.
		this.owner.refreshOrders();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.owner.loadMoreOrders();
	}

}
