/*
 * Handles the server reply to an order bar action. On success it may refresh the bar and then
 * notifies the bar's callback. On failure it toasts the reply's msg text.
 */
package com.sylalio.app.module.order.view;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class OrderBarExecuteHandler extends ResponseHandler {
  final OrderBarView view;

  OrderBarExecuteHandler(final OrderBarView view) {
    this.view = view;
  }

  @Override
  public final void onResult(final int what, final JSONObject data) {
    final boolean success = data.getBooleanValue("success");
    if (success) {
      final JSONObject result = data.getJSONObject("result");
      // A missing result, or an EXECUTE value other than 1, skips refresh(), but the callback
      // below is still notified.
      if (result != null && result.getIntValue("EXECUTE") == 1) {
        this.view.refresh();
      }
      if (this.view.callback != null) {
        this.view.callback.log(null);
      }
    } else {
      final String msg = data.getString("msg");
      Toast.makeText(this.view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
  }
}
