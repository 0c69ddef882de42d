package com.sylalio.app.module.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

/**
 * Cart adapter: holder of the sub list view and checkbox.
 */
final class CheckableListViewHolder {
    CheckBox checkBox;

    View divider;

    ListView listView;

    /**
     * Owning adapter, fixed at construction. The view fields are filled by the adapter after the
     * holder is created.
     */
    final CartAdapter cartAdapter;

    private CheckableListViewHolder(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    // The byte argument only tells this constructor apart from the private one.
    CheckableListViewHolder(CartAdapter cartAdapter, byte ignored) {
        this(cartAdapter);
    }
}
