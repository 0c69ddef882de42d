/*
 * A Scroller that multiplies the duration of every startScroll call by a settable factor. Callers
 * can slow down or speed up page animations without changing where they go.
 */
package com.sylalio.app.module.common.widget.adver;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 速度控制器
 *
 */
public final class FixedSpeedScroller extends Scroller {

	/**
	 * A factor of 1 leaves durations unchanged, above 1 slows the scroll, and below 1 speeds it
	 * up.
	 */
	private double scrollFactor = 1;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	/**
	 * 设置滚动时长倍率
	 */
	public final void setScrollFactor(double scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The scaled duration is truncated to an int. For example, 333 × 0.5 = 166.5 becomes 166,
		// and 250 × 2 becomes 500.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
	}
	
}
