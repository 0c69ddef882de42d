package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarConfirmDismissListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarConfirmDismissListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // Only the text changes, and selectedIndex keeps its last value. The dialog is dismissed after
    // execute() returns.
    this.view.selectedText = "confirm";
    this.view.execute();
    dialog.dismiss();
  }
}
