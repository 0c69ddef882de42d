/*
 * Shows brand JSON objects from the items list as rows with a BRAND_NAME and a checkbox, and each
 * item's isChecked flag decides whether the checkbox is visible. Every bind attaches a fresh
 * ShopFilterBrandClickListener that remembers the row's position, its item and its current flag.
 * The listener's single-choice update and this adapter's refresh together keep the marks in step.
 */
package com.sylalio.app.module.shop.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.util.List;

final class ShopFilterBrandAdapter extends BaseAdapter {

    List<JSONObject> items;
    final ShopFilterBrandView view;

    ShopFilterBrandAdapter(ShopFilterBrandView view){
        super();

        this.view = view;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // This expects items to be set; positions come from getCount, which reports zero while
        // items is null.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        ShopFilterBrandHolder holder;
        if (null == convertView) {
            holder = new ShopFilterBrandHolder(view);

            LayoutInflater inflater = LayoutInflater.from(view.getContext());

            convertView = inflater.inflate(R.layout.c_shop_filter_view_brand_item, null);
            convertView.setTag(holder);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_filter_shop_brand);
            holder.title = (TextView) convertView.findViewById(R.id.tv_filter_shop_brand);
        }else{
            holder = (ShopFilterBrandHolder)convertView.getTag();
        }

        JSONObject itemJson = (JSONObject)getItem(position);

        // A missing isChecked reads as false. INVISIBLE rather than GONE keeps the row's layout
        // the same whether or not the brand is chosen.
        boolean isChecked = itemJson.getBooleanValue("isChecked");
        if(isChecked){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(itemJson.getString("BRAND_NAME"));

        convertView.setClickable(true);
        // The listener captures isChecked as it is read now, so the row must rebind after each
        // change for the next click to toggle from the right state.
        convertView.setOnClickListener(new ShopFilterBrandClickListener(this, position, itemJson, isChecked));

        return convertView;
    }
}
