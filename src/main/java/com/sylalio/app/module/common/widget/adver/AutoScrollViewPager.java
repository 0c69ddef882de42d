package com.sylalio.app.module.common.widget.adver;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns its pages by itself once startAutoScroll is called: every interval ms it
 * moves to the next page, from the last back to the first. AutoScrollHandler sets the speed factor
 * of scroller per step.
 */
public class AutoScrollViewPager extends ViewPager {

	long interval = 1500;
	double autoScrollFactor = 1.0;
	double swipeScrollFactor = 1.0;
	FixedSpeedScroller scroller;
	private final Handler handler = new AutoScrollHandler(this, (byte) 0);

	public AutoScrollViewPager(Context context) {
		super(context);
		initScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void initScroller() {
		scroller = new FixedSpeedScroller(getContext(), null);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		sendScrollMessage(interval);
	}

	void sendScrollMessage(long delayMillis) {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delayMillis);
	}

	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > 1) {
			setCurrentItem((getCurrentItem() + 1) % count, true);
		}
	}
}
