/*
 * Supplies the prebuilt welcome pages to the ViewPager. On construction it adds one indicator dot
 * per page to the activity and selects the first. Pages are never recreated: instantiateItem
 * attaches the stored view and destroyItem detaches it again.
 */
package com.sylalio.app.module.common.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

final class WelcomePagerAdapter extends PagerAdapter {
    private ArrayList<View> pageViews;

    final WelComeAct welcomeAct;

    public WelcomePagerAdapter(WelComeAct welcomeAct, ArrayList pageViews) {
        super();
        this.welcomeAct = welcomeAct;
        this.pageViews = pageViews;
        int size = pageViews.size();
        // 每页一个指示点
        for (int i = 0; i < size; i++) {
            View iView = new View(welcomeAct);
            // Each dot is 30 by 30 pixels with small margins, and its look is set later by
            // updateIndicator.
            LinearLayout.LayoutParams iLp = new LinearLayout.LayoutParams(30, 30);
            iLp.setMargins(4, 5, 4, 5);
            iView.setLayoutParams(iLp);
            welcomeAct.indicatorLayout.addView(iView);
        }

        // The new dots have no background until updateIndicator gives them one, so the first page
        // is marked here.
        welcomeAct.updateIndicator(0);
    }

    public final void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) this.pageViews.get(arg1));
    }

    public final int getCount() {
        return this.pageViews.size();
    }

    public final Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) this.pageViews.get(arg1));
        // The page view itself serves as the key object, which is why isViewFromObject compares by
        // identity.
        return this.pageViews.get(arg1);
    }

    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
