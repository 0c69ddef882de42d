/*
 * Wraps the pull-to-refresh list with an inflated empty view for loading, no-data and error
 * states, and ties that view to the adapter's contents. setAdapter moves a ListDataObserver from
 * the old adapter to the new one. After that, every data change either calls showNoData or hides
 * the empty view, and then ends the refresh. The view registers itself as the library's refresh
 * listener, stamps the pull-down label with the current time and forwards both pull directions to
 * the listener from setOnPull2RefreshListener.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPullToRefreshListView extends PullToRefreshListView implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Holds the caller's listener. While it is null, a pull only updates the time label.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;

    private String firstLoadingText;

    private String noDataText;

    private String errorText;

    /**
     * One observer serves the view's whole life. setAdapter moves it so that only the current
     * adapter reports here.
     */
    private DataSetObserver dataSetObserver = new ListDataObserver(this);

    /**
     * Package-visible so ListDataObserver can read the count. It stays null until setAdapter.
     */
    ListAdapter adapter;

    /**
     * Package-visible so ListDataObserver can hide it once data exists.
     */
    LinearLayout emptyView;

    private TextView emptyTitleView;

    FontAwesomeText emptyIconView;

    public MyPullToRefreshListView(Context context) {
        super(context);
        firstLoadingText = getResources().getString(
                R.string.widget_pull2refresh_list_first_loading);
        noDataText = getResources().getString(R.string.widget_pull2refresh_list_nodata);
        errorText = getResources().getString(R.string.widget_pull2refresh_list_error);
        this.setShowViewWhileRefreshing(true);
        emptyView = (LinearLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.widget_list_emptyview, null);
        emptyTitleView = (TextView) emptyView.findViewById(android.R.id.title);
        emptyIconView = (FontAwesomeText) emptyView.findViewById(android.R.id.icon);
        this.setEmptyView(emptyView);
        super.setOnRefreshListener(this);
    }

    /**
     * Meant for the wait before the first load. It shows the empty view with its icon and the
     * first-loading text, and, unlike showNoData, it changes the empty view's own visibility.
     */
    public final void showLoading() {
        emptyView.setVisibility(View.VISIBLE);
        emptyIconView.setVisibility(View.VISIBLE);
        emptyIconView.a(FontAwesomeText.AnimationSpeed.SLOW);
        emptyTitleView.setText(firstLoadingText);
    }

    /**
     * Reached from ListDataObserver when the adapter reports zero items. It leaves the empty
     * view's visibility alone, swaps in the no-data text without the icon and ends the refresh.
     */
    public final void showNoData() {
        emptyIconView.setVisibility(View.GONE);
        emptyIconView.a();
        emptyTitleView.setText(noDataText);
        onRefreshComplete();
    }

    protected String getLastUpdateText() {
        String date = DateUtils.formatDateTime(this.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        return "更新时间：" + date;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label is set before forwarding, so the stamp marks when this pull began.
        getLoadingLayoutProxy().setLastUpdatedLabel(getLastUpdateText());
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(refreshView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(refreshView);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from still driving this view's empty state.
        // A null adapter only detaches the old one.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
    }

    /**
     * Always shows errorText in the empty view. The passed message is toasted only when it has
     * non-whitespace text. The refresh is then ended.
     */
    public void setErrorMsg(String error) {
        emptyIconView.setVisibility(View.GONE);
        emptyIconView.a();
        emptyTitleView.setText(errorText);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(error)) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
        onRefreshComplete();
    }
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
    public void setFirstLoadingText(String firstLoadingText) {
        this.firstLoadingText = firstLoadingText;
    }

    public void setNoDateText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setOnPull2RefreshListener(OnRefreshListener2<ListView> pull2refreshListener) {
        this.refreshListener = pull2refreshListener;
    }
}
