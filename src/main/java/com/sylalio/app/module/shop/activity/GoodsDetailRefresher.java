/*
 * On each run, refreshes the detail activity's dialog helper when both dialogCallback and its
 * helper exist, then always updates the cart badge.
 */
package com.sylalio.app.module.shop.activity;

/**
 * 商品详情刷新器。
 */
final class GoodsDetailRefresher implements Runnable {

	final GoodsDetailAct activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            GoodsDetailAct对象。
	 */
	GoodsDetailRefresher(final GoodsDetailAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.dialogCallback != null
				&& this.activity.dialogCallback.helper != null) {
			this.activity.dialogCallback.helper.refresh();
		}

		this.activity.updateCartBadge();
	}
};
