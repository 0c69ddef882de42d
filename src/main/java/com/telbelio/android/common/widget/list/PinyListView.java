/*
 * A ListView of PinyItems that owns its PinyListAdapter and works with an external side bar and
 * floating top bar. setDatas hands data to the adapter. setSideBar makes side-bar letters move the
 * selection through SideBarLetterListener. onScroll keeps the top bar showing the first visible
 * item's key and pushes the bar up as the next section arrives. setTopBar must be called before
 * data is shown, because onScroll uses the bar whenever the adapter has items.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbelio.android.common.R;

import java.util.List;

public class PinyListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Package-visible so SideBarLetterListener can call findPositionByLetter.
     */
    PinyListAdapter adapter;

    private PinyListSideBarView sideBar;

    private PinListTopBarView topBar;

    private AdapterView.OnItemClickListener gridItemClickListener;

    public PinyListView(Context context) {
        super(context);
        initView();
    }

    public PinyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        adapter = new PinyListAdapter(getContext());
        setAdapter(adapter);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (this.adapter.getCount() > 0) {
            int currentIndex = this.getFirstVisiblePosition();
            PinyItem currentPinyItem = (PinyItem) this.adapter.getItem(currentIndex);
            // The item after the first visible one, or null when the first visible item is last.
            PinyItem lastPinyItem = currentIndex + 1 < this.adapter.getCount()
                    ? (PinyItem) this.adapter.getItem(currentIndex + 1) : null;
            // The cast requires the bar's parent to give it margin-based layout params.
            MarginLayoutParams lp = (MarginLayoutParams) topBar.getLayoutParams();
            View firstItemView = getChildAt(getHeaderViewsCount());
            if (firstItemView != null) {
                int firstItemBottomY = firstItemView.getBottom();
                int textMobHeight = topBar.getHeight();
                // This creates the push effect. When the first row's bottom rises above the bar's
                // height and the next row starts a new key, the bar shifts up by the overlap. For
                // example, a 40 px bar with the row bottom at 25 px gives topMargin -15. Otherwise
                // the bar sits at 0.
                if (firstItemBottomY < textMobHeight) {
                    if (lastPinyItem != null && !lastPinyItem.pinyinKey.equals(currentPinyItem.pinyinKey)) {
                        lp.topMargin = firstItemBottomY - textMobHeight;
                        topBar.setLayoutParams(lp);
                    } else {
                        lp.topMargin = 0;
                        topBar.setLayoutParams(lp);
                    }
                } else {
                    lp.topMargin = 0;
                    topBar.setLayoutParams(lp);
                }
            }
            TextView textView = (TextView) topBar.findViewById(R.id.com_widget_pinylist_topbar_text);
            textView.setText(currentPinyItem.pinyinKey);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setCarSharp(int i) {
        this.adapter.setHeaderMode(i);
    }

    public void setDatas(List<PinyItem> datas) {
        this.adapter.setItems(datas);
    }

    public void setGridItemClickListener(OnItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        this.adapter.setItemClickListener(gridItemClickListener);
    }

    public void setSideBar(PinyListSideBarView bar) {
        this.sideBar = bar;
        this.sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
    }

    public void setTopBar(PinListTopBarView bar) {
        this.topBar = bar;
    }
}
