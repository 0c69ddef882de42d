/*
 * Dialog click listener that does nothing for any button index; the stored bar view is never read.
 */
package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class OrderBarNoOpListener implements DialogInterface.OnClickListener {
  final OrderBarView view;

  OrderBarNoOpListener(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
  }
}
