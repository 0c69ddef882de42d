/*
 * Caches the name, total-price and detail text views of a goods row, so GoodsAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.sylalio.app.module.order.activity;

import android.widget.TextView;

final class GoodsViewHolder {
    final OrderAuthCodeResultAct activity;

    TextView nameView;
    TextView priceView;
    TextView detailView;

    GoodsViewHolder(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }
}
