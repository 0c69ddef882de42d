/*
 * Holds the views of one order child row. groupPosition and childPosition are rewritten on every
 * bind, so OrderDetailClickListener can find the row's item from the view tag even after the row
 * is recycled.
 */
package com.sylalio.app.module.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderChildViewHolder {
    ImageView imageView;

    Button payButton, cancelButton, commentButton, shippingButton,
            confirmButton, shareButton;

    TextView orderSnText, amountText, titleText, statusText, nameText,
            serverNumText, goodsNumText;

    int groupPosition;

    int childPosition;

    View bottomLine, divider;

    final OrderExpandableAdapter orderAdapter;

    OrderChildViewHolder(OrderExpandableAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }
}
