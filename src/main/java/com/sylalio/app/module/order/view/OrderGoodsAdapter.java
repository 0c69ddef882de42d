/*
 * Feeds a goods JSONArray into a list, one row per entry. A row and its GoodsViewHolder are
 * inflated only when no recycled view is passed in. Each row shows the goods name, a line total of
 * unit price times quantity, and an info line of model, quantity and unit price.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.text.DecimalFormat;

final class OrderGoodsAdapter extends BaseAdapter {
  final OrderDetailView view;
  /**
   * While null, getCount reports 0 rows; getItem and getView assume it is set.
   */
  JSONArray goods;

  OrderGoodsAdapter(final OrderDetailView view) {
    this.view = view;
  }

  @Override
  public final int getCount() {
    return this.goods == null ? 0 : this.goods.size();
  }

  @Override
  public final Object getItem(final int i) {
    return this.goods.get(i);
  }

  @Override
  public final long getItemId(final int i) {
    return i;
  }

  @Override
  public final View getView(final int i, View view, ViewGroup group) {
    GoodsViewHolder holder;
    if (view == null) {
      holder = new GoodsViewHolder(this.view);
      view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.layout_item_order_goods, null);
      // The holder is tagged on the new row so that a recycled row can recover it in the else
      // branch.
      view.setTag(holder);
      holder.nameView = (TextView) view.findViewById(R.id.tvTitle);
      holder.infoView = (TextView) view.findViewById(R.id.txtContent);
      holder.priceView = (TextView) view.findViewById(R.id.txtPrice);
    } else {
      holder = (GoodsViewHolder) view.getTag();
    }
    final JSONObject json = this.goods.getJSONObject(i);
    holder.nameView.setText(json.getString("GOODS_NAME"));
    final DecimalFormat df = new DecimalFormat("￥0.00");
    final float price = json.getFloatValue("GOODS_PRICE");
    final int num = json.getIntValue("GOODS_NUMBER");
    // The total is unit price times quantity, so price 12.5 with number 3 shows ￥37.50.
    holder.priceView.setText(df.format(price*num));
    StringBuffer buffer = new StringBuffer();
    // The info line joins model, quantity and unit price with four spaces between them. These are
    // the raw JSON strings, so the unit price here is not formatted like the total.
    buffer.append(this.view.getResources().getString(R.string.goods_model)).append(json.getString("GOODS_SN")).append("    ");
    buffer.append(this.view.getResources().getString(R.string.goods_number)).append(json.getString("GOODS_NUMBER")).append("    ");
    buffer.append(this.view.getResources().getString(R.string.GOODS_PRICE)).append(json.getString("GOODS_PRICE"));
    holder.infoView.setText(buffer.toString());
    return view;
  }
}
