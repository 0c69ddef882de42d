/*
 * Flips the checked state of one goods read from a CartGoodsViewHolder tag. This happens only when
 * the goods belongs to the currently selected CartItem; the cart then redraws and selection is
 * notified.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

final class CheckGoodsListener implements View.OnClickListener {
	final CartAdapter adapter;

	CheckGoodsListener(CartAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		try {
			CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
			if (holder.cartItem == this.adapter.checkedItem) {
				holder.goods.setChecked(!holder.goods.isChecked());
				this.adapter.notifyDataSetChanged();
				this.adapter.notifySelectionChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
