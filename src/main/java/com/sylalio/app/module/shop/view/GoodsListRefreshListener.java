/*
 * Connects the pull-to-refresh grid to the goods list: pulling down calls initViews, the same
 * reload that filterByBrand in ShopView triggers, and pulling up calls loadNextPage to append the
 * following page.
 */
package com.sylalio.app.module.shop.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class GoodsListRefreshListener implements
		OnRefreshListener2<GridView> {

	final GoodsListView listView;

	GoodsListRefreshListener(GoodsListView pListView) {
		listView = pListView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		listView.initViews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		listView.loadNextPage();
	}
}
