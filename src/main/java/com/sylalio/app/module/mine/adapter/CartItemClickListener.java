/*
 * Toggles the cart selection when a row divider is tapped. The CartItem is read from the view's
 * tag and cleared if it is already checkedItem, otherwise selected. The list then redraws and
 * selectionListener is notified.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartItem;

final class CartItemClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	
	CartItemClickListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		try {
			CartItem item = (CartItem) v.getTag();
			if (this.adapter.checkedItem == item) {
				this.adapter.checkedItem = null;
			} else {
				this.adapter.checkedItem = item;
			}
			this.adapter.notifyDataSetChanged();
			this.adapter.notifySelectionChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
