/*
 * Binds category JSON objects to the right-hand category list, showing each CAT_NAME as text and
 * loading its CAT_IMG picture. setData replaces the array and refreshes the list. getView recycles
 * rows through ShopCategoryRightHolder and hands each image request to BitmapManager together with
 * the owning ShopCategoryRightList's context.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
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

final class ShopCategoryRightAdapter extends BaseAdapter {
	private JSONArray data = new JSONArray();
	private LayoutInflater inflater;

	final ShopCategoryRightList list;

	public ShopCategoryRightAdapter(ShopCategoryRightList list, Context context) {
		super();
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replacing the array calls notifyDataSetChanged so the list rebinds at once; a null array
	 * gives zero rows.
	 */
	public final void setData(JSONArray data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return null != data ? data.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null != data ? data.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopCategoryRightHolder holder;
		if (null == convertView) {
			holder = new ShopCategoryRightHolder(this);
			convertView = inflater.inflate(
					R.layout.c_shop_category_right_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ShopCategoryRightHolder) convertView.getTag();
		}

		JSONObject jsonObject = data.getJSONObject(position);
		holder.title.setText(jsonObject.getString("CAT_NAME"));
		
		// The address is MainApp's server image base followed by CAT_IMG exactly as stored; a
		// missing CAT_IMG appends the text "null".
		String url = MainApp.getServerImageUrl()+jsonObject.getString("CAT_IMG");
		// A new ImageHolder pairs the row's ImageView with the current URL on every bind, so each
		// request is tied to the position being shown.
		ImageHolder imageHolder = new ImageHolder(holder.icon,url);
		BitmapManager.display(list.context, imageHolder);
		return convertView;
	}
}
