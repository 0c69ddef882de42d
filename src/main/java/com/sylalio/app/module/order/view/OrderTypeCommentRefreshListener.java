/*
 * Pull-to-refresh callbacks for the comment list that forward each gesture to the owning view; the
 * listener holds no state beyond the owner reference and ignores the pulled view argument.
 */
package com.sylalio.app.module.order.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrderTypeCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final OrderTypeCommentListView owner;

	OrderTypeCommentRefreshListener(OrderTypeCommentListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down reloads through refresh(), while pull up loads the next page.
		this.owner.refresh();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.owner.loadMoreComments();
	}

}
