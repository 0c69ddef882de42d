/*
 * Extends a pull-to-refresh grid with an inflated empty-state view and passes both refresh
 * gestures to a listener set separately. The grid registers itself as its own refresh listener,
 * stamps the pull-down header with the current time, and forwards the gesture. Whenever an adapter
 * is set, an EmptyViewObserver is moved onto it so that each data change toggles the empty view
 * and ends the refresh. The no-data and error texts start from string resources and can be
 * replaced through setters.
 */
package com.telbelio.android.common.widget.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.apache.commons.lang3.StringUtils;

public class MyPullToRefreshGridView extends PullToRefreshGridView implements OnRefreshListener2<GridView> {
	public String firstLoadingText;
	public FontAwesomeText emptyIcon;
	public TextView emptyTitle;
	public LinearLayout emptyView;
	private String noDataText;
	private String errorText;
	private PullToRefreshBase.OnRefreshListener2<GridView> refreshListener;
	/**
	 * One observer instance is reused across adapters, which lets setAdapter unregister it from
	 * the old adapter before registering it on the new one.
	 */
	private DataSetObserver adapterObserver = new EmptyViewObserver(this);
	/**
	 * Package-visible so EmptyViewObserver can read the current item count.
	 */
	ListAdapter adapter;

	private void initViews() {
		firstLoadingText = getResources().getString(R.string.widget_pull2refresh_list_first_loading);
		noDataText = getResources().getString(R.string.widget_pull2refresh_list_nodata);
		errorText = getResources().getString(R.string.widget_pull2refresh_list_error);
		setShowViewWhileRefreshing(true);
		emptyView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_list_emptyview, null);
		emptyView.setVisibility(View.GONE);
		emptyTitle = (TextView) emptyView.findViewById(android.R.id.title);
		emptyIcon = (FontAwesomeText) emptyView.findViewById(android.R.id.icon);
		setEmptyView(emptyView);
		// Because the grid registers itself here, outside code should use
		// setOnPull2RefreshListener; calling setOnRefreshListener directly would replace the time
		// label and the forwarding.
		setOnRefreshListener(this);
	}

	public MyPullToRefreshGridView(Context context) {
		super(context);
		initViews();
	}

	public MyPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MyPullToRefreshGridView(Context context, Mode mode) {
		super(context, mode);
		initViews();
	}

	public MyPullToRefreshGridView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		initViews();
	}

	/**
	 * Also completes the refresh, so a caller that gets no data needs no separate
	 * onRefreshComplete call.
	 */
	public void showEmptyView() {
		emptyIcon.setVisibility(View.GONE);
		emptyIcon.a();
		emptyTitle.setText(noDataText);
		emptyView.setVisibility(View.VISIBLE);
		onRefreshComplete();
	}

	/**
	 * Formats the current time with date and time in abbreviated form, prefixed by a fixed label
	 * for the pull-down header.
	 */
	protected String getLastUpdateText() {
		CharSequence time = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		return "更新时间：" + time;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		String label = getLastUpdateText();
		getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(refreshView);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(refreshView);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first keeps the old adapter from notifying this grid after it is replaced;
		// a null adapter leaves no observer registered and is still passed to the parent.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(adapterObserver);
		}
		super.setAdapter(this.adapter);
	}

	/**
	 * Unlike showEmptyView, this only sets the error text and leaves the empty view's visibility
	 * unchanged; a non-blank msg is also shown as a short toast.
	 */
	public void setErrorMsg(String msg) {
		emptyIcon.setVisibility(View.GONE);
		emptyIcon.a();
		emptyTitle.setText(errorText);
		if (StringUtils.isNotBlank(msg)) {
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
		onRefreshComplete();
	}

	/**
	 * The errorText and noDataText setters only store the text, which appears the next time
	 * setErrorMsg or showEmptyView writes the title.
	 */
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setFirstLoadingText(String firstLoadingText) {
		this.firstLoadingText = firstLoadingText;
	}

	public void setNoDateText(String noDataText) {
		this.noDataText = noDataText;
	}

	public void setOnPull2RefreshListener(OnRefreshListener2<GridView> refreshListener) {
		this.refreshListener = refreshListener;
	}

}
