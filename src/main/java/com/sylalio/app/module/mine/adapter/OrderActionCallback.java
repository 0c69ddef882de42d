/*
 * Share callback wired into the share view through OrderExpandableAdapter.shareCallback. When its
 * first parameter, read as integer text, equals 1 or 2, it dismisses the adapter's shared share
 * popup. Any other value, or no parameters, does nothing.
 */
package com.sylalio.app.module.mine.adapter;

import com.telbelio.android.common.logging.LogSink;

final class OrderActionCallback implements LogSink {
    final OrderExpandableAdapter orderAdapter;

    OrderActionCallback(OrderExpandableAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    @Override
    public final void log(Object... params) {
        try {
            if (params != null && params.length > 0) {
                // Concatenating with "" lets an Integer 2 and a String "2" both parse to 2.
                // Non-numeric text throws NumberFormatException, which is caught below.
                int actionId = Integer.parseInt(params[0] + "");

                if (actionId == 1 || actionId == 2)
                    if (orderAdapter.shareDialog != null)
                        orderAdapter.shareDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
