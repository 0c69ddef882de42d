/*
 * Browses the shop categories: first-level ones in a list, the selected one's sub-categories in a
 * grid, and a sub-category tap starting the goods screen with its id and name.
 */
package com.sylalio.app.module.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.sylalio.app.R;
import com.sylalio.app.module.shop.activity.ShopCatGoodsAct;
import com.sylalio.app.module.shop.activity.ShopCategoryAct;

import org.junit.Test;

public class ShopCategoryActTest extends ShopTest {

	/** J1: first-level categories on the left, the chosen one's sub-categories on the right, a sub-category opens its goods. */
	@Test
	public void browsesCategories() {
		ShopCategoryAct act = start(ShopCategoryAct.class, null);
		ListView left = act.findViewById(R.id.shopcategoryLeftList);
		GridView right = act.findViewById(R.id.shop_vcr_gridview);
		// Initially the left list shows 2 categories and the grid shows the 3 sub-categories of
		// the first.
		waitFor(() -> left.getAdapter().getCount() == 2 && right.getAdapter().getCount() == 3);
		assertEquals("商城", act.titleView.getText().toString());
		assertEquals("机油", ((com.alibaba.fastjson.JSONObject) right.getAdapter().getItem(0)).getString("CAT_NAME"));

		// Choosing the second category swaps the grid to its 2 sub-categories at once, with no
		// wait.
		left.performItemClick(null, 1, 1);
		assertEquals(2, right.getAdapter().getCount());
		right.performItemClick(null, 1, 1);
		Intent goods = nextStarted();
		assertEquals(ShopCatGoodsAct.class.getName(), target(goods));
		// The sub-category id is sent as a string in a list, and its name as the title extra.
		assertEquals("22", goods.getStringArrayListExtra("cat_name").get(0));
		assertEquals("车蜡", goods.getStringExtra("Cat_Name"));
	}
}
