/*
 * Handles a server reply for a PayConfirmListener host and reaches the order bar through that
 * host. On success it toasts the buy_submit_success string and calls the bar's callback with null.
 * On failure it toasts the reply's msg text.
 */
package com.sylalio.app.module.order.view;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;
import com.sylalio.app.R;

final class OrderBarResponseHandler extends ResponseHandler {
  final PayConfirmListener host;

  OrderBarResponseHandler(final PayConfirmListener host) {
    this.host = host;
  }

  @Override
  public final void onResult(final int what, final JSONObject data) {
    final boolean success = data.getBooleanValue("success");
    if (success) {
      String msg = this.host.orderBar.getResources().getString(R.string.buy_submit_success);
      Toast.makeText(this.host.orderBar.getContext(), msg, Toast.LENGTH_SHORT).show();
      // The callback is optional; when it is null, only the toast appears.
      if (this.host.orderBar.callback != null) {
        this.host.orderBar.callback.log(null);
      }
    } else {
      final String msg = data.getString("msg");
      Toast.makeText(this.host.orderBar.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
  }
}
