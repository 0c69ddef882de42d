/*
 * Lists the goods lines of one order from a JSON array, one row each with image, name, count and
 * price. setItems swaps the array and redraws, and rows reuse inflated views through an
 * OrderItemHolder kept in the view's tag.
 */
package com.sylalio.app.module.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.text.DecimalFormat;

final class OrderItemAdapter extends BaseAdapter {
	private JSONArray items;
	final MineOrderDetailView orderView;

	OrderItemAdapter(MineOrderDetailView orderView) {
		this.orderView = orderView;
	}

	public final void setItems(JSONArray json) {
		this.items = json;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup arg2) {
		OrderItemHolder holder;
		if (convertView == null) {
			holder = new OrderItemHolder(this.orderView);
			convertView = LayoutInflater.from(orderView.getContext()).inflate(
					R.layout.mine_order_detail_line_inner, null);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.goods_img);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goods_name);
			holder.goodsCount = (TextView) convertView
					.findViewById(R.id.goods_count);
			holder.goodsPrice = (TextView) convertView
					.findViewById(R.id.goods_price);

			convertView.setTag(holder);
		} else
			holder = (OrderItemHolder) convertView.getTag();

		// Binding runs after the recycle check, so new and reused views are filled the same way.
		JSONObject item = (JSONObject) getItem(position);

		// set logo value
		String imgUrl = item.getString("IMG");
		// Relative paths get the server image base prepended with no separator added, so base "X"
		// and path "/a.jpg" become "X/a.jpg"; http and https URLs and null or blank values pass
		// through unchanged.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(imgUrl) && !imgUrl.startsWith("http://")
				&& !imgUrl.startsWith("https://")) {
			imgUrl = new StringBuilder(
					String.valueOf(MainApp.getServerImageUrl())).append(imgUrl)
					.toString();
		}

		// A new image holder is built on every bind, recycled rows included, so each row requests
		// the image for its current item.
		ImageHolder imgHolder = new ImageHolder(holder.goodsImage, imgUrl);
		imgHolder.setResource(R.drawable.ic_default_photo);
		BitmapManager.display(orderView.getContext(), imgHolder);

		// set name
		holder.goodsName.setText(item.getString("GOODS_NAME"));

		// set count
		holder.goodsCount.setText("数量：" + item.getString("GOODS_NUMBER"));
		// set amount
		DecimalFormat format = new DecimalFormat("￥0.00");
		// Formats with two decimals after a yuan sign: 12.5 shows as ￥12.50, and a missing price
		// reads as 0 and shows as ￥0.00.
		holder.goodsPrice.setText(format.format(item
				.getFloatValue("GOODS_PRICE")));
		return convertView;
	}
}
