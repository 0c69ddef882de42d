/*
 * Removes one goods from its CartItem when its remove control is tapped. removeCallback first
 * receives the goods and the item; then the goods is dropped from the item's cart list, and the
 * adapter redraws and notifies selection.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;

import java.util.List;

final class RemoveGoodsListener implements View.OnClickListener {
	final CartAdapter adapter;

	RemoveGoodsListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		try {
			CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
			CartGoods goods = holder.goods;
			CartItem item = holder.cartItem;
			// The callback runs before the local removal, so it still sees the goods in the list.
			// A null goods skips the callback.
			if (this.adapter.removeCallback != null && goods != null) {
				this.adapter.removeCallback.log(goods, item);
			}
			List<CartGoods> goodsList = item.getCartList();
			if (goodsList != null) {
				goodsList.remove(goods);
			}
			this.adapter.notifyDataSetChanged();
			this.adapter.notifySelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
