package com.sylalio.app.module.order.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class OrderDetailResponseHandler extends ResponseHandler {
  final OrderDetailView view;
  OrderDetailResponseHandler(final OrderDetailView view) {
    this.view = view;
  }
  @Override
  public final void onResult(final int what, final JSONObject data) {
    // Only request code 1 is passed to showOrderDetail; every other code is dropped without effect.
    switch (what) {
      case 1:
        OrderDetailView.showOrderDetail(this.view, data);
        break;
      default:
        break;
    }
  }
}
