/*
 * Feeds a list of ListItem into rows that show an optional network icon and a title.
 * PinyListAdapter uses it as the adapter of each row's nested grid. setItems swaps the backing
 * list and refreshes the view. getView recycles rows through a HotListViewHolder kept in each row
 * view's tag.
 */
package com.telbelio.android.common.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.R;
import com.telbelio.android.common.request.ImageRequestOptions;
import com.telbelio.android.common.utils.ImageUtils;

import java.util.List;

public class HotListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until setItems is called. getCount then reports 0, so the hosting view asks for
     * no rows and getItem is not reached.
     */
    private List<ListItem> items;

    public HotListAdapter(Context context) {
        this.context = context;
    }
    /**
     * The list is kept by reference. Callers who change it later must call notifyDataSetChanged
     * themselves.
     */
    public final void setItems(List<ListItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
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
        // The position doubles as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotListViewHolder holder;
        // A fresh row inflates its views and caches them in a holder. A recycled row reuses the
        // holder from its tag.
        if (view == null) {
            holder = new HotListViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.com_widget_hot_item,
                    null);
            holder.iconView = (NetworkImageView) view.findViewById(android.R.id.icon);
            holder.titleView = (TextView) view.findViewById(android.R.id.title);
            view.setTag(holder);
        } else {
            holder = (HotListViewHolder) view.getTag();
        }
        ListItem item = (ListItem) getItem(position);
        // Both branches set the icon's visibility, so a recycled row does not keep an icon left
        // over from its previous item.
        if (item.imageUrl != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            ImageRequestOptions opts = new ImageRequestOptions(holder.iconView,
                    item.imageUrl);
            ImageUtils.displayImage(context, opts);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.text);
        return view;
    }
}
