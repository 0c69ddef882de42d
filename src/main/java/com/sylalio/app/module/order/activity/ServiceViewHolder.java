package com.sylalio.app.module.order.activity;

import android.widget.TextView;

/**
 * Caches the name and price views of a service row, so ServiceAdapter can rebind a recycled row
 * without repeated findViewById calls.
 */
final class ServiceViewHolder {
    final OrderAuthCodeResultAct activity;

    TextView nameView;
    TextView priceView;

    ServiceViewHolder(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }
}
