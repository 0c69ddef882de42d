/*
 * Lowers the quantity of the goods in the tapped view's CartGoodsViewHolder, then redraws the cart
 * and calls notifySelectionChanged. No request is sent here.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class DecreaseNumListener implements View.OnClickListener {
	final CartAdapter adapter;

	DecreaseNumListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		try {
			CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
			CartGoods goods = holder.goods;
			int n = goods.getGoodsNumber();
			// The quantity floors at one: 3 becomes 2, 1 stays 1, and 0 or less stays unchanged.
			goods.setGoodsNumber(n>1 ? n-1 : n);
			this.adapter.notifyDataSetChanged();
			this.adapter.notifySelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
