/*
 * Dialog button listener for an order bar that ignores every click; it keeps the bar reference but
 * never reads it.
 */
package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarEmptyClickListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarEmptyClickListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  }
}
