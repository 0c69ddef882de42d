package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarSelectListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarSelectListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Only records the tapped item position. This listener never calls submitServiceStatus() itself.
    this.view.selectIndex = which;
  }
}
