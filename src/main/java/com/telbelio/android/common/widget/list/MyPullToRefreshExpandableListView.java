/*
 * Wraps the pull-to-refresh expandable list with an inflated empty view for loading, no-data and
 * error texts, and stamps the current time on the pull-down label. Every constructor runs
 * initView. It loads the default texts, builds the empty view and makes the view itself the
 * library's refresh listener. Pull events then go through onPullDownToRefresh or onPullUpToRefresh
 * to the listener given to setOnPull2RefreshListener. setErrorMsg ends a refresh in the error
 * state.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class MyPullToRefreshExpandableListView extends PullToRefreshExpandableListView
        implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    /**
     * Holds the caller's listener. While it is null, a pull only updates the time label.
     */
    private PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener;

    public String firstLoadingText;

    private String noDataText;

    private String errorText;

    public LinearLayout emptyView;

    public TextView emptyTitleView;

    public FontAwesomeText emptyIconView;

    public MyPullToRefreshExpandableListView(Context context) {
        super(context);
        initView();
    }

    public MyPullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyPullToRefreshExpandableListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initView();
    }

    public MyPullToRefreshExpandableListView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
        initView();
    }
    /**
     * Runs after super so that resources and the context are available. The empty view starts GONE
     * and stays hidden until a caller makes it visible through the public fields.
     */
    private void initView() {
        firstLoadingText = getResources().getString(
                R.string.widget_pull2refresh_list_first_loading);
        noDataText = getResources().getString(R.string.widget_pull2refresh_list_nodata);
        errorText = getResources().getString(R.string.widget_pull2refresh_list_error);
        this.setShowViewWhileRefreshing(true);
        emptyView = (LinearLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.widget_list_emptyview, null);
        emptyView.setVisibility(View.GONE);
        emptyTitleView = (TextView) emptyView.findViewById(android.R.id.title);
        emptyIconView = (FontAwesomeText) emptyView.findViewById(android.R.id.icon);
        this.setEmptyView(emptyView);
        // The library's setter receives this view and outside listeners go into refreshListener.
        // This way the label update in onPullDownToRefresh always runs before the caller is told.
        super.setOnRefreshListener(this);
    }

    /**
     * Builds the label from the current clock (abbreviated date plus time) after the prefix 更新时间：
     * ("update time"). It is protected so subclasses can change the wording.
     */
    protected String getLastUpdateText() {
        String date = DateUtils.formatDateTime(this.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        return "更新时间：" + date;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // The label is set before forwarding, so the stamp marks when this pull began, not when
        // its data arrives.
        getLoadingLayoutProxy().setLastUpdatedLabel(getLastUpdateText());
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(refreshView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(refreshView);
        }
    }

    /**
     * Always shows the configured errorText in the empty view. The passed message is toasted only
     * when it has non-whitespace text, so null or blank gives no toast. The refresh is then ended.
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

    public void setOnPull2RefreshListener(PullToRefreshBase.OnRefreshListener2<ExpandableListView> pull2refreshListener) {
        this.refreshListener = pull2refreshListener;
    }
}
