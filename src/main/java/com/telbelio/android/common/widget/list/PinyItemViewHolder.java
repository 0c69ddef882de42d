/*
 * Caches one PinyListAdapter row's views, including its section bar and nested grid, so recycled
 * rows skip lookups.
 */
package com.telbelio.android.common.widget.list;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class PinyItemViewHolder {
    public NetworkImageView iconView;
    public TextView titleView;
    public TextView topBarTextView;
    public LinearLayout topBarLayout;
    public View gridContainer;
    public GridView grid;

}
