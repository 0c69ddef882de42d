/*
 * Reacts to adapter data changes on the owning grid: an empty adapter shows the no-data view,
 * otherwise the empty view is hidden, and in both cases the refresh indicator is completed.
 */
package com.telbelio.android.common.widget.grid;

import android.database.DataSetObserver;
import android.view.View;

final class EmptyViewObserver extends DataSetObserver {
    final MyPullToRefreshGridView grid;

    EmptyViewObserver(MyPullToRefreshGridView gridView) {
        this.grid = gridView;
    }

    @Override
    public final void onChanged() {
        if (this.grid.adapter.getCount() == 0) {
            this.grid.showEmptyView();
        } else {
            this.grid.emptyIcon.a();
            this.grid.emptyView.setVisibility(View.GONE);
        }
        this.grid.onRefreshComplete();
    }
}
