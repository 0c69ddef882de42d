/*
 * Deletes one cart item: it takes the item's CartGoods, wraps the record id in a new list, and
 * passes that list to MineCartView.deleteCart.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.module.mine.pojo.CartGoods;

import java.util.ArrayList;
import java.util.List;

final class MineCartSelectionCallback implements LogSink {
	
	/**
	 * 已经选择的商品
	 */
	List<String> recIds;
	
	final MineCartView cartView;
	
	MineCartSelectionCallback(MineCartView cartView) {
		this.cartView = cartView;
		
		// Holds the record id of the item currently being deleted.
		recIds = new ArrayList<String>();
	}

	@Override
	public final void log(Object... args) {
		// Calls with fewer than two arguments are ignored, even though only the first argument is
		// read.
		if (args == null || args.length <= 1) {
			return;
		}
		
		final CartGoods goods = (CartGoods) args[0];
		recIds = new ArrayList<String>();
		recIds.add("" + goods.getRecId());
		
		// 删除商品
		MineCartView.deleteCart(cartView, recIds);
	}

}
