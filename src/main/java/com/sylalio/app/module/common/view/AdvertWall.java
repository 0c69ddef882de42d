/*
 * Shows a list of caller-supplied views as auto-scrolling pages, with one dot per page below them.
 * setData rebuilds the dots, hands the views to a new AdvertWallAdapter, and sets a new
 * AdvertWallPageListener on the AutoScrollViewPager. Auto-scroll starts only when there are at
 * least two pages. updateIndicator maps the pager's current item onto a dot index and swaps the
 * dot backgrounds. currentPage and scrollDuration are package-visible, and the adapter, listener
 * and scroller helpers are each built with this view.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sylalio.app.module.common.widget.adver.AutoScrollViewPager;

import java.util.ArrayList;

public class AdvertWall
    extends FrameLayout
{
    private AdvertWallAdapter adapter;
    private ViewGroup indicatorContainer;
    /**
     * Index of the highlighted dot, recomputed in updateIndicator as the pager item modulo the dot
     * count.
     */
    int currentPage;
    /**
     * Auto-scroll interval handed to the pager once, in initView; both constructors set it before
     * initView runs.
     */
    private int scrollTime;
    // 数据
    private int dataCount;
    int scrollDuration;

    // 翻页
    private AutoScrollViewPager viewPager;

    /**
     * code
     * 
     * @param context
     */
    public AdvertWall(Context context) {
        super(context);
        // The defaults must be assigned before initView, because initView reads scrollTime.
        currentPage = 0;
        scrollTime = 9000;
        dataCount = 0;
        scrollDuration = 1500;
        initView();
    }

    /**
     * xml
     * 
     * @param context
     * @param attrs
     */
    public AdvertWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same defaults as the code constructor, also assigned before initView.
        currentPage = 0;
        scrollTime = 9000;
        dataCount = 0;
        scrollDuration = 1500;
        initView();
    }

    /**
     * Appends count blank 15x15 pixel views with 4 and 5 pixel margins as dots; they get no
     * background until updateIndicator runs.
     */
    private void addDots(int count) {
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(15, 15);
            params.setMargins(4, 5, 4, 5);
            view.setLayoutParams(params);
            indicatorContainer.addView(view);
        }
    }

    /**
     * 清空indicate的圆点
     */
    private void clearDots() {
        // Removes index 0 len times, so the shifting indices never skip a child; any exception is
        // printed and swallowed.
        try {
            int len = indicatorContainer.getChildCount();
            for (int i = 0; i < len; i++) {
                indicatorContainer.removeViewAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(0x7f03002e, this, true);
        viewPager = (AutoScrollViewPager) findViewById(0x7f060072);
        indicatorContainer = (ViewGroup) findViewById(0x7f060073);
        // The interval is passed to the pager only here; the AdvertWallScroller is built with this
        // view and the context and given the pager through injectScroller.
        viewPager.setInterval(scrollTime);
        (new AdvertWallScroller(this, getContext())).injectScroller(viewPager);
    }

    /**
     * 更新indicate的小点
     */
    final void updateIndicator() {
        try {
            int dots = indicatorContainer.getChildCount();
            if (dots > 0) {
                // Example: with 3 dots and pager item 7, the highlighted dot is 7 % 3 = 1; with no
                // dots, currentPage keeps its old value and the loop below does nothing.
                currentPage = viewPager.getCurrentItem() % dots;
            }
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                if (i == currentPage) {
                    indicatorContainer.getChildAt(i).setBackgroundResource(0x7f0200b9);
                } else {
                    indicatorContainer.getChildAt(i).setBackgroundResource(0x7f0200b8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public int getScrollTime() {
        return scrollTime;
    }

    /**
     * A null list is treated as empty, so the dots are cleared, the indicator is hidden and no
     * auto-scroll starts; with one view the dot shows but the pager does not auto-scroll; every
     * call builds a fresh adapter and page listener.
     */
    public void setData(ArrayList<View> datas) {
        if (datas == null) {
            datas = new ArrayList<View>();
        }
        clearDots();
        addDots(datas.size());
        adapter = new AdvertWallAdapter(this, (byte) 0);
        adapter.setViews(datas);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new AdvertWallPageListener(this, (byte) 0));
        dataCount = datas.size();
        if (dataCount > 0) {
            indicatorContainer.setVisibility(View.VISIBLE);
            if (dataCount > 1) {
                viewPager.startAutoScroll();
            }
        } else {
            indicatorContainer.setVisibility(View.INVISIBLE);
        }
        // Runs last so that the new dots and the new adapter are both in place when the highlight
        // is computed.
        updateIndicator();
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    /**
     * set the scroll time
     * 
     * @param scrollTime
     */
    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

}
