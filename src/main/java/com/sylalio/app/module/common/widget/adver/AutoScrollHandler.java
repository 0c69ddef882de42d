/*
 * Runs the timed auto-scroll loop for an AutoScrollViewPager. On message 0 it switches the pager's
 * scroller to the auto-scroll factor, calls scrollOnce, and then restores the swipe factor. It
 * then posts the next message through the pager, so the loop continues until messages stop being
 * sent.
 */
package com.sylalio.app.module.common.widget.adver;

import android.os.Handler;
import android.os.Message;

/**
 * 自动滚动处理器
 *
 */
final class AutoScrollHandler extends Handler {
	
	final AutoScrollViewPager pager;
	
	private AutoScrollHandler(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	// 供同包类创建实例，第二个参数不使用
	AutoScrollHandler(AutoScrollViewPager pager, byte b) {
		this(pager);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			// The factor is swapped only around scrollOnce, so a manual swipe afterwards uses
			// swipeScrollFactor.
			pager.scroller.setScrollFactor(pager.autoScrollFactor);
			pager.scrollOnce();
			pager.scroller.setScrollFactor(pager.swipeScrollFactor);

			// The delay adds the scroller's latest duration, so the pause starts after the
			// animation ends. For example, an interval of 3000 and a duration of 500 give 3500.
			pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
			break;
		default:
			break;
		}
	}
	
}
