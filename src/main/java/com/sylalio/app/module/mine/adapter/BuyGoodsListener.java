/*
 * Menu entry action that sets the goods' buy type to 2 and posts it through
 * CartAdapter.updateCartGoods. It then closes the adapter's popup if one is set.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class BuyGoodsListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final CartGoods goods;

	BuyGoodsListener(CartAdapter adapter, CartGoods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}
	
	public final void onClick(View v) {
        this.goods.setBuyType(2);
		this.adapter.updateCartGoods(this.goods);
        if (this.adapter.dialog != null) {
        	this.adapter.dialog.dismiss();
        }
	}
}
