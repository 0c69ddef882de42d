/*
 * Holds one goods row's name, info and price text views for reuse by the adapter.
 */
package com.sylalio.app.module.order.view;

import android.widget.TextView;

final class GoodsViewHolder {
  final OrderDetailView view;
  TextView nameView;
  TextView infoView;
  TextView priceView;

  GoodsViewHolder(final OrderDetailView view) {
    this.view = view;
  }
}
