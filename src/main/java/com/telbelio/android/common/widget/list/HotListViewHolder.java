/*
 * Caches a row's icon and title in its tag so HotListAdapter skips lookups on recycled rows.
 */
package com.telbelio.android.common.widget.list;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class HotListViewHolder {
    public NetworkImageView iconView;
    public TextView titleView;

}
