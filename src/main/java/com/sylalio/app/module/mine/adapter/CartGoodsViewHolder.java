/*
 * Holds the views of one cart goods row together with the goods and cart entry that row currently
 * shows. CartGoodsAdapter fills in the views once per inflated row and refreshes goods and
 * cartItem on every bind. It sets the holder as the tag of the row and of its clickable children,
 * so the shared listeners can reach the row's data. checkedLayout and uncheckedLayout are shown
 * alternately according to selection.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;

/**
 * Cart adapter item view holder.
 */
final class CartGoodsViewHolder {
    ImageView image, minusButton, plusButton, deleteButton;

    TextView nameText, priceText, explainText;

    EditText countEdit;

    CheckBox checkBox;

    CartGoods goods;

    View checkedLayout;

    View uncheckedLayout;

    View selectLayout;

    View removeLayout;

    public CartItem cartItem;

    final CartAdapter cartAdapter;

    private CartGoodsViewHolder(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    // The byte argument only tells this constructor apart from the private one.
    CartGoodsViewHolder(CartAdapter cartAdapter, byte ignored) {
        this(cartAdapter);
    }
}
