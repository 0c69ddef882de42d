/*
 * Supplies list rows for the services array that is set on the adapter for OrderAuthCodeResultAct,
 * one row per service showing its name and price. A fresh row is inflated once, with its two text
 * views cached in a ServiceViewHolder tag. Every call then rebinds the row to the item at
 * position, so a recycled row is refilled with the current item's data.
 */
package com.sylalio.app.module.order.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.text.DecimalFormat;

final class ServiceAdapter extends BaseAdapter {
    final OrderAuthCodeResultAct activity;

    ServiceAdapter(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    /**
     * Null until assigned, in which case getCount reports zero rows.
     */
    JSONArray services;

    @Override
    public final int getCount() {
        if (services == null) {
            return 0;
        }
        return services.size();
    }

    @Override
    public final Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;

        if (convertView == null) {
            holder = new ServiceViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.listitem_order_service, null);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_auth_result_service_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_auth_result_service_item_price);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        JSONObject service = services.getJSONObject(position);
        holder.nameView.setText(service.getString("SERVICE_ITEM_NAME"));
        // SERVICE_PRICE is shown as it is, not multiplied by a count, to two decimals after a ￥
        // sign: 30 gives ￥30.00.
        DecimalFormat df = new DecimalFormat("￥0.00");
        holder.priceView.setText(df.format(service
                .getFloatValue("SERVICE_PRICE")));

        return convertView;
    }
}
