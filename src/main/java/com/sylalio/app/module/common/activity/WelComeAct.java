/*
 * Shows the first-run guide: four full-screen image pages in a ViewPager, a row of indicator dots
 * that tracks the selected page, and an enter button shown only on the last page. Pressing enter
 * clears the first-visit flag in MainApp and moves on to IndexAct. A plain back press is consumed,
 * so back alone does not leave the guide.
 */
package com.sylalio.app.module.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;

import java.util.ArrayList;

/**
 * 程序初始欢迎引导
 */
public class WelComeAct extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private ViewPager pager;

    /**
     * Package-visible because WelcomePagerAdapter adds one dot per page to it in its constructor.
     */
    LinearLayout indicatorLayout;

    private View enterButton;

    private WelcomePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903123);

        pager = (ViewPager) findViewById(R.id.viewpager);
        enterButton = findViewById(R.id.enter_button);
        enterButton.setOnClickListener(this);

        ArrayList pageViews = new ArrayList();
        // One page is built per image resource, so this array sets the page count and, through the
        // adapter, the dot count.
        int[] imageRes = {2130837844, 2130837845,
                2130837846, 2130837847};
        for (int i = 0; i < imageRes.length; i++) {
            int iRes = imageRes[i];

            FrameLayout fl = new FrameLayout(this);
            View view = new View(this);
            view.setBackgroundResource(iRes);
            // Each image view fills its FrameLayout, so its background is stretched over the whole
            // page.
            fl.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
            pageViews.add(fl);
        }

        // indicatorLayout must be found before the adapter is created, because the adapter's
        // constructor adds dots to it and calls updateIndicator.
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        adapter = new WelcomePagerAdapter(this, pageViews);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    /**
     * Marks dot l as selected and every other dot as unselected. With four dots, l = 3 shows the
     * enter button and l = 0 to 2 hide it.
     */
    final void updateIndicator(int l) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (i == l) {
                indicatorLayout.getChildAt(i).setBackgroundResource(2130837849);
            } else {
                indicatorLayout.getChildAt(i).setBackgroundResource(2130837850);
            }
        }

        if (l == indicatorLayout.getChildCount() - 1) {
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.GONE);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back event with repeat count 0 is consumed, and repeats from holding the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // 进入首页
        if (v == enterButton) {
            MainApp.clearFirstVisit();
            ActivityNavigator.startAndFinish(this, IndexAct.class, null);
        }
    }


    @Override
    protected void onDestroy() {
        ModuleMgr.logAction(this, "欢迎页", "destory");
        super.onDestroy();
    }
}
