/*
 * Adds one to the quantity of the goods in the tapped view's CartGoodsViewHolder, with no upper
 * bound checked here. It then redraws the list and calls notifySelectionChanged; any exception is
 * printed and ignored.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class IncreaseNumListener implements View.OnClickListener {
	final CartAdapter adapter;

	IncreaseNumListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		try {
			CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
			CartGoods goods = holder.goods;
			int n = goods.getGoodsNumber();
			goods.setGoodsNumber(n+1);
			this.adapter.notifyDataSetChanged();
			this.adapter.notifySelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
