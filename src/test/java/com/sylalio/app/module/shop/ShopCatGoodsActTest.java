/*
 * Opens a category's goods grid and checks its tab sorting, paging by pull-up, brand filtering and
 * opening a goods cell. ids reduces the adapter to its CUIDs in order, so each step compares a
 * whole order as a list. The steps build on each other: paging happens under the ascending price
 * sort, and the brand filter replaces that list.
 */
package com.sylalio.app.module.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sylalio.app.R;
import com.sylalio.app.module.shop.activity.GoodsDetailAct;
import com.sylalio.app.module.shop.activity.ShopCatGoodsAct;
import com.sylalio.app.module.shop.view.GoodsListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ShopCatGoodsActTest extends ShopTest {

	/**
	 * Each item is read as a JSONObject and its CUID taken in adapter order.
	 */
	static List<Object> ids(ListAdapter a) {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) out.add(((JSONObject) a.getItem(i)).getIntValue("CUID"));
		return out;
	}

	/** J2: goods of a category sorted by the tabs, paged by pulling up, filtered by brand; a cell opens the goods. */
	@Test
	public void sortsPagesFiltersAndOpensGoods() {
		android.os.Bundle extras = extras("Cat_Name", "保养配件");
		// cat_name selects the category to load, while Cat_Name only sets the title.
		extras.putStringArrayList("cat_name", new ArrayList<>(List.of("1")));
		ShopCatGoodsAct act = start(ShopCatGoodsAct.class, extras);
		assertEquals("保养配件", act.titleView.getText().toString());
		GoodsListView list = act.findViewById(R.id.shop_view_goods_list);
		GridView grid = list.getRefreshableView();
		// The first page holds 10 goods.
		waitFor(() -> grid.getAdapter().getCount() == 10);
		// newest and hottest first
		assertEquals(List.of(101, 105, 104, 107, 201), ids(grid.getAdapter()).subList(0, 5));

		LinearLayout tabs = act.findViewById(R.id.shop_view_topbar);
		// The first tap on the price tab sorts from high to low, and a second tap on the same tab
		// reverses the order.
		tabs.getChildAt(1).performClick(); // price, high to low
		waitFor(() -> ids(grid.getAdapter()).get(0).equals(107));
		tabs.getChildAt(1).performClick(); // price, low to high
		waitFor(() -> ids(grid.getAdapter()).get(0).equals(201));
		// The price is kept as a two-decimal string.
		assertEquals("35.00", ((JSONObject) grid.getAdapter().getItem(0)).getString("SHOP_PRICE"));

		list.pullToRefresh(PullToRefreshBase.Mode.PULL_FROM_END); // next page: the last 4 of 14
		waitFor(() -> grid.getAdapter().getCount() == 14);
		// With ascending price the appended page ends on 107, the goods that came first under the
		// descending sort.
		assertEquals(107, ids(grid.getAdapter()).get(13));

		withText(act.titleView.getRootView(), "筛选").performClick(); // brand filter
		// Waits for the popup's brand list to load its 5 entries.
		waitFor(() -> popup() != null && ((android.widget.ListView) popup().findViewById(R.id.shop_filter_brand_list)).getAdapter().getCount() == 5);
		android.widget.ListView brands = popup().findViewById(R.id.shop_filter_brand_list);
		assertEquals("保养配件", text(popup(), R.id.shop_filter_brand_title));
		View mobil = brands.getAdapter().getView(1, null, brands);
		assertEquals("美孚", text(mobil, R.id.tv_filter_shop_brand));
		mobil.performClick();
		// Picking a brand replaces the grid's contents with that brand's 4 goods instead of
		// appending them.
		waitFor(() -> ids(grid.getAdapter()).equals(List.of(111, 103, 102, 101)));

		grid.performItemClick(null, 0, 0);
		Intent detail = nextStarted();
		assertEquals(GoodsDetailAct.class.getName(), target(detail));
		// The cuid goes to the detail screen as a string inside the data JSON.
		assertEquals("111", JSONObject.parseObject(detail.getStringExtra("data")).getString("cuid"));
	}
}
