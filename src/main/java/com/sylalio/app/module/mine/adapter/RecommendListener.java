/*
 * Menu entry action that sets the goods' buy type to 0 and posts it with
 * CartAdapter.updateCartGoods. It then dismisses the adapter's popup if one is set.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class RecommendListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final CartGoods goods;

	RecommendListener(CartAdapter adapter, CartGoods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}
	
	public final void onClick(View v) {
		this.goods.setBuyType(0);
		this.adapter.updateCartGoods(this.goods);
        if (this.adapter.dialog != null) {
        	this.adapter.dialog.dismiss();
        }
	}
}
