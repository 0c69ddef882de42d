/*
 * Backs a product list with fastjson objects held in memory and draws each one into a recycled
 * row. Callers feed pages of results through updateData, which replaces or extends the list. It
 * then reports to an optional LogSink whether no item carries a positive IS_ADJUST, and asks the
 * list to redraw. getView reads LABEL_CN, SHOP_PRICE, MARKET_PRICE, IMG and IS_BEST from each
 * object, and caches the row's child views in a GoodsListViewHolder stored as the row tag.
 */
package com.sylalio.app.module.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Loaded rows in display order; null until the first updateData call, which getCount treats as
	 * zero rows.
	 */
	private List<JSONObject> items;

	private int page = 1;

	private LogSink listener;

	/**
	 * @param context
	 */
	public GoodsListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns true when no item has IS_ADJUST above zero. A missing key reads as 0 through
	 * getIntValue, and an empty list returns true.
	 */
	private static boolean noneAdjusted(List<JSONObject> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getIntValue("IS_ADJUST") > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 更新数据
	 * 
	 * @param data
	 * @param append
	 */
	public final void updateData(JSONArray data, boolean append) {

		// The first call creates the list whatever append says. Later calls clear it only when
		// append is false, so a page can be added to the end or the whole list replaced. A null
		// data array adds nothing, so with append false the list ends empty.
		if (items == null) {
			items = new ArrayList<JSONObject>();

		} else {
			if (!append) {
				items.clear();
			}
		}
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				items.add(data.getJSONObject(i));
			}
		}
		// The check covers the whole list, earlier pages included, not just the new data.
		boolean noneAdjusted = noneAdjusted(items);
		if (listener != null) {
			listener.log(noneAdjusted);
		}

		this.notifyDataSetChanged();
	}

	public final void setOnDataChangeListener(LogSink listener) {
		this.listener = listener;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(this.context);
		GoodsListViewHolder holder = new GoodsListViewHolder();

		// A fresh row looks up its child views once and stores them as the tag; a recycled row
		// reuses that holder. Each view changed below is set on both branches of its condition, so
		// a recycled row keeps nothing from its previous item.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_commodity, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.list_item_commodity_title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.list_item_commodity_price);
			holder.marketPriceView = (TextView) convertView
					.findViewById(R.id.list_item_commodity_price_market);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.list_item_commodity_image);
			holder.bestView = (ImageView) convertView
					.findViewById(R.id.list_item_commodity_label_promotion);
			holder.discountView = convertView
					.findViewById(R.id.list_item_commodity_label_discount);
			convertView.setTag(holder);

		} else {
			holder = (GoodsListViewHolder) convertView.getTag();
		}

		final JSONObject itemObj = (JSONObject) this.getItem(position);

		holder.discountView.setVisibility(View.GONE);
		holder.nameView.setText(itemObj.getString("LABEL_CN"));
		Float price = itemObj.getFloat("SHOP_PRICE");
		// The shop price prints with two decimals and no currency sign, e.g. 12.5 becomes "12.50";
		// the market price gets the "￥" prefix, e.g. 99 becomes "￥99.00".
		DecimalFormat priceFormat = new DecimalFormat("0.00");
		DecimalFormat marketPriceFormat = new DecimalFormat("￥0.00");

		holder.priceView.setText(priceFormat.format(price));
		Float marketPrice = itemObj.getFloat("MARKET_PRICE");
		// A missing or zero market price hides the field.
		if (marketPrice != null && marketPrice > 0) {
			holder.marketPriceView.setVisibility(View.VISIBLE);
			holder.marketPriceView.setText(marketPriceFormat
					.format(marketPrice));
			holder.marketPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			holder.marketPriceView.setVisibility(View.GONE);
		}

		String img = itemObj.getString("IMG");
		// Relative image paths get the server image base URL in front; http or https URLs and
		// blank values pass through unchanged, with bg_image as the placeholder resource.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(img) && !img.startsWith("http://") && !img.startsWith("https://")) { // 服务端图片
			img = MainApp.getServerImageUrl() + img;
		}

		ImageHolder imagHolder = new ImageHolder(holder.imageView, img);
		imagHolder.setResource(R.drawable.bg_image);
		BitmapManager.display(context, imagHolder);

		if (itemObj.getIntValue("IS_BEST") > 0) {
			holder.bestView.setVisibility(View.VISIBLE);
		} else {
			holder.bestView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
