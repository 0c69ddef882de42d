/*
 * Connects pull gestures on the order list to paging: pulling down reloads the current order type
 * from offset 0, and pulling up requests the page at nextStart, which setDatas advances after each
 * successful load.
 */
package com.sylalio.app.module.mine.view;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class OrderRefreshListener implements OnRefreshListener2<ExpandableListView> {
	
	final OrderTypeListView orderView;

	OrderRefreshListener(OrderTypeListView orderView) {
		this.orderView = orderView;
	}

	//下拉刷新
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		orderView.loadOrders(orderView.orderType,0);
	}
	
	//上拉加载
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		orderView.loadOrders(orderView.orderType,orderView.nextStart);
	}
}
