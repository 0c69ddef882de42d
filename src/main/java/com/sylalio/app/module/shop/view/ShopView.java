/*
 * Shows the goods grid under a row of sort tabs. Clicking a tab calls selectTab, which highlights
 * it, builds an ORDER BY string from the tab and its previous state, and reloads the first page of
 * GoodsListView; filterByBrand narrows the same query parameters by brand and reinitializes the
 * list. Grid item clicks hand the tapped JSON item to the item-click callback.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;
import com.sylalio.app.module.shop.pojo.GoodsQueryParam;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopView extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GoodsListView goodsList;
	View emptyView;

	public ShopView(Context context) {
		super(context);

		LayoutInflater.from(getContext()).inflate(R.layout.shop_view, this,
				true);
		goodsList = (GoodsListView) findViewById(R.id.shop_view_goods_list);
		goodsList.setOnItemClickListener(this);
		goodsList.setICallback(listCallback);
		emptyView = findViewById(R.id.shop_view_empty_layout);

		initTopBar();
	}

	private LinearLayout topBar;
	private List<LinearLayout> topBarItems;

	private void initTopBar() {
		topBar = (LinearLayout) findViewById(R.id.shop_view_topbar);
		topBarItems = new ArrayList<LinearLayout>();

		// Each top-bar child must be a LinearLayout whose first child is an ImageView, because
		// selectTab casts them that way; the "topbar" tag lets onClick tell these items apart.
		int count = topBar.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout item = (LinearLayout) topBar.getChildAt(i);
			topBarItems.add(item);
			item.setTag("topbar");
			item.setClickable(true);
			item.setOnClickListener(this);
		}
	}

	/**
	 * -1 means no tab has been chosen yet, so the first selection of any tab counts as a change.
	 */
	private int selectedIndex = -1;

	@Override
	public void onClick(View view) {
		if ("topbar".equals(view.getTag())) {
			int index = topBarItems.indexOf(view);
			selectTab(goodsList.getQueryParam(), index);
		}
	}

	public final void selectTab(GoodsQueryParam queryParam, int index) {
		for (int i = 0; i < topBarItems.size(); i++) {
			LinearLayout item = topBarItems.get(i);
			ImageView view = (ImageView) item.getChildAt(0);

			if (index == i) {
				item.setBackgroundColor(getResources().getColor(
						R.color.bg_darkblue));
				view.setVisibility(View.VISIBLE);

				boolean reload = false;
				List<String> orders = new ArrayList<String>();
				// Tab 0 reloads only when switching in, with order "IS_NEW desc,IS_HOT desc"; tab
				// 2 likewise gives "SALESNUM desc,IS_NEW desc,IS_HOT desc", and any other index
				// highlights without reloading.
				if (index == 0) {
					if (selectedIndex != index) {
						reload = true;
					}
				} else if (index == 1) {
					// Tab 1 always reloads: entering it sorts by price descending, and each repeat
					// tap flips the icon's tag between desc and asc, so a second tap gives
					// "SHOP_PRICE asc,IS_NEW desc,IS_HOT desc".
					if (selectedIndex != index) {
						view.setImageResource(R.drawable.shop_orderby_price_desc);
						view.setTag("desc");
						orders.add(0, "SHOP_PRICE desc");
					} else {
						if ("desc".equals(view.getTag())) {
							view.setImageResource(R.drawable.shop_orderby_price_asc);
							view.setTag("asc");
							orders.add(0, "SHOP_PRICE asc");
						} else {
							view.setImageResource(R.drawable.shop_orderby_price_desc);
							view.setTag("desc");
							orders.add(0, "SHOP_PRICE desc");
						}
					}
					reload = true;
				} else if (index == 2) {
					if (selectedIndex != index) {
						orders.add(0, "SALESNUM desc");
						reload = true;
					}
				}
				if (reload) {
					// A null queryParam is replaced by new GoodsQueryParam(0), and the two fixed
					// tie-breakers are always appended after the tab's own order.
					if (queryParam == null) {
						queryParam = new GoodsQueryParam(0);
					}
					orders.add("IS_NEW desc");
					orders.add("IS_HOT desc");
					queryParam.setOrderBy(StringUtils.join(orders, ","));
					goodsList.loadFirstPage(queryParam);
				}
			} else {
				item.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				// INVISIBLE hides the icon but keeps its layout space.
				view.setVisibility(View.INVISIBLE);
			}
		}

		// Updated after the loop so the comparisons above see the previously selected tab.
		selectedIndex = index;
	}

	/**
	 * Reads the list's current query parameters, which must be non-null here; a brandId of 0 or
	 * below clears the brand filter, and initViews then reloads.
	 */
	public final void filterByBrand(int brandId) {
		GoodsQueryParam queryParam = goodsList.getQueryParam();
		if (brandId > 0) {
			List<Integer> brandIds = new ArrayList<Integer>();
			brandIds.add(brandId);
			queryParam.setBrandIds(brandIds);
		} else {
			queryParam.setBrandIds(null);
		}

		goodsList.initViews();
	}

	private LogSink itemClickListener;
	private LogSink listCallback = new ShopViewCallback(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires each adapter item to be a JSONObject; the callback receives this view
		// and the item, and clicks are dropped when no callback is set.
		Adapter adapter = (Adapter) parent.getAdapter();
		JSONObject goods = (JSONObject) adapter.getItem(position);

		if (itemClickListener != null) {
			itemClickListener.log(this, goods);
		}
	}

	int count;

	/** Number of goods that can be bought (GoodsCountCallback). */
	public final void setCount(int count) {
		this.count = count;
	}

	public void setItemClickCallback(LogSink itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
