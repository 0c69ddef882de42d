/*
 * Keeps MyPullToRefreshListView's empty view in step with its adapter. On each data change, an
 * empty adapter switches to the no-data state and a non-empty one hides the empty view; either way
 * the running refresh is ended.
 */
package com.telbelio.android.common.widget.list;

import android.database.DataSetObserver;
import android.view.View;

final class ListDataObserver extends DataSetObserver {
    public ListDataObserver(MyPullToRefreshListView listView) {
        this.listView = listView;
    }

    final MyPullToRefreshListView listView;

    @Override
    public final void onChanged() {
        if (listView.adapter.getCount() == 0) {
            listView.showNoData();
        } else {
            listView.emptyIconView.a();
            listView.emptyView.setVisibility(View.GONE);
        }
        listView.onRefreshComplete();
    }
}
