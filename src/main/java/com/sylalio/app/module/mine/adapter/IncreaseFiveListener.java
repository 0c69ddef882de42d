/*
 * Adds five to the quantity of the goods held by the tapped view's CartGoodsViewHolder, so 2
 * becomes 7, with no upper limit. It then redraws the cart and calls notifySelectionChanged.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class IncreaseFiveListener implements View.OnClickListener {
	final CartAdapter adapter;

	IncreaseFiveListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		try {
			CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
			CartGoods goods = holder.goods;
			int n = goods.getGoodsNumber();
			goods.setGoodsNumber(n+5);
			this.adapter.notifyDataSetChanged();
			this.adapter.notifySelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
