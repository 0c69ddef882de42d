/*
 * Long-press handler for cart goods images. It takes the goods from the holder in the pressed
 * view's tag and hands them to CartAdapter.handleLongClick.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;

import com.sylalio.app.module.mine.pojo.CartGoods;

/**
 * Cart adapter: goods long-press handler.
 */
final class CartGoodsLongClickListener implements View.OnLongClickListener {
    final CartAdapter cartAdapter;

    CartGoodsLongClickListener(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Failures such as a missing or wrong tag are printed and ignored.
        try {
            CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
            CartGoods cartGoods = holder.goods;

            CartAdapter.handleLongClick(cartAdapter, cartGoods);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false reports the long press as not consumed, even after it has been handled.
        return false;
    }
}
