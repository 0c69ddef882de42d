/*
 * Shows a nested list of brands for filtering goods. loadBrands sends the category ids as a JSON
 * array to the brand endpoint, with responses going to a ShopFilterBrandHandler bound to this
 * view; setDatas fills the ShopFilterBrandAdapter and puts an all-brands entry first.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFilterBrandView extends FrameLayout {

	private NestListView listView;
	private TextView titleView;
	ShopFilterBrandAdapter adapter;

	private Handler handler = new ShopFilterBrandHandler(this);

	public ShopFilterBrandView(Context context) {
		super(context);

		LayoutInflater.from(getContext()).inflate(R.layout.shop_filter_brand,
				this, true);
		listView = (NestListView) findViewById(R.id.shop_filter_brand_list);
		titleView = (TextView) findViewById(R.id.shop_filter_brand_title);

		adapter = new ShopFilterBrandAdapter(this);
		listView.setAdapter(adapter);
	}

	public final void loadBrands(ArrayList<String> catIds) {
		String url = MainApp.getAppServerUrl() + "/GoodsAction/brand.do";
		Map<String, String> params = new HashMap<String, String>();
		// The ids travel as one JSON text, for example ["3","8"] for two categories.
		params.put("catIds", JSON.toJSONString(catIds));
		RequestOptions options = new RequestOptions(url, params);
		options.priority = 1;
		VolleyHttpUtils.get(getContext(), options, handler);
	}

	LogSink checkChangeListener;

	public void setDatas(List<JSONObject> datas) {
		// The passed list is used as is, so the row inserted below also lands in the caller's
		// list; null is replaced by a new empty list, leaving only the all-brands row.
		adapter.items = datas;

		if (adapter.items == null) {
			adapter.items = new ArrayList<JSONObject>();
		}

		JSONObject item = new JSONObject();
		// BRAND_ID 0 marks the all-brands row at position 0; each call inserts one such row into
		// the list it receives.
		item.put("BRAND_ID", 0);
		item.put("BRAND_NAME", "全部");
		adapter.items.add(0, item);

		adapter.notifyDataSetChanged();
	}

	public void setOnItemCheckChangeListener(LogSink checkChangeListener) {
		this.checkChangeListener = checkChangeListener;
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
