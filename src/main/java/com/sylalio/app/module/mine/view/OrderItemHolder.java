package com.sylalio.app.module.mine.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four views of an order-detail goods row so OrderItemAdapter finds them once per
 * inflated view.
 */
final class OrderItemHolder {
    ImageView goodsImage;
    TextView goodsName;
    TextView goodsCount;
    TextView goodsPrice;
    final MineOrderDetailView orderView;

    OrderItemHolder(MineOrderDetailView orderView) {
        this.orderView = orderView;
    }
}
