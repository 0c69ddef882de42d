package com.sylalio.app.module.mine.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder for MineAddressAdapter. Its view fields are assigned after construction.
 */
final class MineAddressViewHolder {
    RelativeLayout layout;

    int position;

    TextView nameText, phoneText, addressText, defaultText;

    final MineAddressAdapter addressAdapter;

    private MineAddressViewHolder(MineAddressAdapter addressAdapter) {
        this.addressAdapter = addressAdapter;
    }

    // The byte argument only tells this constructor apart from the private one.
    MineAddressViewHolder(MineAddressAdapter addressAdapter, byte ignored) {
        this(addressAdapter);
    }
}
