/*
 * Supplies list rows for the goods array that is set on the adapter for OrderAuthCodeResultAct,
 * each row showing a name, a line total and a detail line. Rows are recycled the usual way: a
 * fresh row is inflated once and its views are cached in a GoodsViewHolder tag. Every call then
 * rebinds the row to the item at position.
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

final class GoodsAdapter extends BaseAdapter {
    final OrderAuthCodeResultAct activity;

    GoodsAdapter(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    /**
     * Null until assigned, in which case getCount returns zero and no rows are requested.
     */
    JSONArray goods;

    @Override
    public final int getCount() {
        if (goods == null) {
            return 0;
        }
        return goods.size();
    }

    @Override
    public final Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;

        if (convertView == null) {
            holder = new GoodsViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_order_goods,
                    null);
            convertView.setTag(holder);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_auth_result_goods_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.order_auth_result_goods_item_price);
            holder.detailView = (TextView) convertView.findViewById(R.id.order_auth_result_goods_item_detail);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        JSONObject goods = this.goods.getJSONObject(position);
        holder.nameView.setText(goods.getString("GOODS_NAME"));
        // The shown price is unit price times quantity, to two decimals after a ￥ sign:
        // GOODS_PRICE 12.5 and GOODS_NUMBER 3 give ￥37.50. fastjson's getFloatValue and
        // getIntValue read missing fields as zero.
        DecimalFormat df = new DecimalFormat("￥0.00");
        holder.priceView.setText(df.format(goods.getFloatValue("GOODS_PRICE")
                * goods.getIntValue("GOODS_NUMBER")));
        // The detail line joins the number, quantity and unit-price labels with four-space gaps,
        // using the item's raw strings rather than formatted numbers.
        StringBuffer detail = new StringBuffer();
        detail.append(activity.getResources().getString(R.string.order_auth_result_goods_item_user_number))
                .append(goods.getString("GOODS_SN")).append("    ");
        detail.append(activity.getResources().getString(R.string.order_auth_result_goods_item_user_amount))
                .append(goods.getString("GOODS_NUMBER")).append("    ");
        detail.append(activity.getResources().getString(R.string.order_auth_result_goods_item_user_price))
                .append(goods.getString("GOODS_PRICE"));
        holder.detailView.setText(detail.toString());

        return convertView;
    }
}
