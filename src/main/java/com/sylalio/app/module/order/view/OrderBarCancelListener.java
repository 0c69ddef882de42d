package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarCancelListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarCancelListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Both choice fields are set before submitServiceStatus() runs, so the call sees the cancel choice, index
    // 102.
    this.view.selectIndex = 102;
    this.view.selectText = "cancel";
    this.view.submitServiceStatus();
  }
}
