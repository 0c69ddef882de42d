package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarConfirmDismissListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarConfirmDismissListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Only the text changes, and selectIndex keeps its last value. The dialog is dismissed after
    // submitServiceStatus() returns.
    this.view.selectText = "confirm";
    this.view.submitServiceStatus();
    dialog.dismiss();
  }
}
