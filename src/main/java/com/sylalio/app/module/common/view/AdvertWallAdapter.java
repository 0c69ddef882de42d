/*
 * A ViewPager adapter that shows a fixed list of pages and, when there are two or more, repeats
 * that list twenty times so the wall seems to scroll without end. Each pager position is mapped
 * back to a real page by modulo. The same View objects are reused for every repeat, so a page is
 * moved from wherever it is attached into the container each time it is asked for.
 */
package com.sylalio.app.module.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

final class AdvertWallAdapter extends PagerAdapter {
	/**
	 * Pages supplied through setViews; the list is kept by reference, not copied.
	 */
	private List<View> views = new ArrayList<View>();
	final AdvertWall wall;

	private AdvertWallAdapter(AdvertWall owner) {
		this.wall = owner;
	}

	AdvertWallAdapter(AdvertWall owner, byte marker) {
		this(owner);
	}

	public final void setViews(List<View> views) {
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// pages are reused; they are detached from their old parent in instantiateItem
	}

	@Override
	public final int getCount() {
		if (this.views != null) {
			// With 3 pages the pager sees 60 positions; a single page or an empty list is not
			// repeated.
			if (views.size() > 1) {
				// repeat the pages so the wall can keep scrolling in a loop
				return views.size() * 20;
			} else {
				return views.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Position 47 with 3 pages gives index 2; a negative remainder such as -1 is shifted up to
		// 2.
		int index = position % views.size();
		if (index < 0) {
			index = index + views.size();
		}
		View view = views.get(index);
		ViewParent vp = view.getParent();
		// A View can have only one parent, so a page still attached from another position is
		// removed first.
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
