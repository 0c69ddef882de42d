package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

/**
 * Dialog button listener that sends the bar's confirmReceive, whatever button index arrives.
 */
final class OrderBarRefreshListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarRefreshListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    this.view.confirmReceive();
  }
}
