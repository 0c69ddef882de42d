/*
 * Holds the header views of one order group. getGroupView creates it once per inflated header and
 * keeps it as the header's tag.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;
import android.widget.TextView;

final class OrderGroupViewHolder {
    TextView carNameText;

    View topLine;

    final OrderExpandableAdapter orderAdapter;

    OrderGroupViewHolder(OrderExpandableAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }
}
