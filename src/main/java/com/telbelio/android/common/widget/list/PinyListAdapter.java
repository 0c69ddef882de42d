/*
 * Backs PinyListView with PinyItems sorted by pinyinKey. It draws a section bar above the first
 * item of each key, and for items with children a nested grid fed by a HotListAdapter.
 * notifyDataSetChanged sorts before refreshing, which keeps the order that getView and
 * findPositionByLetter depend on. Clicks in a nested grid come back through onItemClick and go to
 * the listener from setItemClickListener.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.R;
import com.telbelio.android.common.request.ImageRequestOptions;
import com.telbelio.android.common.utils.ImageUtils;

import java.util.Collections;
import java.util.List;

public class PinyListAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    private Context context;
    private List<PinyItem> items;
    private int headerMode = 1;

    public PinyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Scans from the top and returns the first index whose key has this upper-cased first
     * character, or -1 if none does. Because the items are sorted, that index is where the key's
     * section starts. The letter arrives as a char value, e.g. 'B' is 66.
     */
    public final int findPositionByLetter(int letter) {
        int position = -1;
        for (int i = 0; i < this.getCount(); i++) {
            if (items.get(i).pinyinKey.toUpperCase().charAt(0) == letter) {
                position = i;
                break;
            }
        }
        return position;
    }

    private AdapterView.OnItemClickListener itemClickListener;

    public final void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * notifyDataSetChanged sorts the passed list in place, so the caller's own list is reordered
     * as well.
     */
    public final void setItems(List<PinyItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void setHeaderMode(int headerMode) {
        this.headerMode = headerMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PinyItemViewHolder holder;
        if (view == null) {
            holder = new PinyItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.com_widget_pinylist_item,
                    null);
            holder.iconView = (NetworkImageView) view.findViewById(android.R.id.icon);
            holder.titleView = (TextView) view.findViewById(android.R.id.title);
            holder.topBarTextView = (TextView) view
                    .findViewById(R.id.com_widget_pinylist_topbar_text);
            holder.topBarLayout = (LinearLayout) view.findViewById(R.id.com_widget_pinylist_topbar);
            holder.gridContainer = view.findViewById(R.id.context);
            holder.grid = (GridView) view.findViewById(R.id.grid);
            // Each inflated row gets its own HotListAdapter once. Later binds only swap its items.
            holder.grid.setAdapter(new HotListAdapter(context));
            holder.grid.setOnItemClickListener(this);
            view.setTag(holder);
        } else {
            holder = (PinyItemViewHolder) view.getTag();
        }
        PinyItem item = (PinyItem) getItem(position);
        if (item.imageUrl != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            ImageRequestOptions opts = new ImageRequestOptions(holder.iconView,
                    item.imageUrl);
            ImageUtils.displayImage(context, opts);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        // Both branches set both views, so a recycled row never keeps another item's grid state.
        if (item.children != null) {
            holder.gridContainer.setVisibility(View.GONE);
            holder.grid.setVisibility(View.VISIBLE);
            ((HotListAdapter) holder.grid.getAdapter()).setItems(item.children);
        } else {
            holder.gridContainer.setVisibility(View.VISIBLE);
            holder.grid.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.text);
        // The bar shows only on the first row of a key. With keys [A, A, B], position 1 finds A at
        // 0 and hides its bar, while position 2 finds B at 2 and shows "B".
        if (position == findPositionByLetter(items.get(position).pinyinKey.charAt(0))) {
            holder.topBarLayout.setVisibility(View.VISIBLE);
            holder.topBarTextView.setText(item.pinyinKey);
        } else {
            holder.topBarLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        if (items != null) {
            Collections.sort(items, new PinyItemComparator());
        }
        super.notifyDataSetChanged();
    }
}
