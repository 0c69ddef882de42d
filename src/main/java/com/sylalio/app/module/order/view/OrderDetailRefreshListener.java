package com.sylalio.app.module.order.view;

import com.telbelio.android.common.logging.LogSink;

final class OrderDetailRefreshListener implements LogSink {
  final OrderDetailView view;

  OrderDetailRefreshListener(final OrderDetailView view) {
    this.view = view;
  }

  @Override
  public final void log(final Object... args) {
    // Any log call reloads the current order by orderId, in the same bespoke mode, whatever
    // arguments it is given.
    view.loadOrder(view.orderId, view.editable);
  }
}
