/*
 * Menu entry action that sets the goods' buy type to 1 and posts the change with
 * CartAdapter.updateCartGoods. It then dismisses the adapter's popup when one is set.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

final class BuyServiceListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final CartGoods goods;

	BuyServiceListener(CartAdapter adapter, CartGoods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}
	
	public final void onClick(View v) {
		this.goods.setBuyType(1);
		this.adapter.updateCartGoods(this.goods);
        if (this.adapter.dialog != null) {
        	this.adapter.dialog.dismiss();
        }
	}
}
