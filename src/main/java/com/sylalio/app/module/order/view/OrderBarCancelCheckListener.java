package com.sylalio.app.module.order.view;

import android.content.DialogInterface;
import android.widget.Toast;

final class OrderBarCancelCheckListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarCancelCheckListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    // A negative selectIndex means no item was picked, so submitServiceStatus() is skipped and a toast asks
    // for a choice.
    if (this.view.selectIndex >= 0) {
      this.view.selectText = "cancel";
      this.view.submitServiceStatus();
    } else {
      Toast.makeText(this.view.getContext(), "当前没选择选项", Toast.LENGTH_SHORT).show();
    }
  }
}
