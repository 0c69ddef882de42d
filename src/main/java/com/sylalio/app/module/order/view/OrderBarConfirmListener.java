package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarConfirmListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarConfirmListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Both choice fields are set before submitServiceStatus() runs, so the call sees the confirm choice, index
    // 101.
    this.view.selectIndex = 101;
    this.view.selectText = "confirm";
    this.view.submitServiceStatus();
  }
}
