/*
 * Holds the title and indicator views of one left category row so ShopCategoryLeftAdapter can
 * reuse them when that row is recycled.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;
import android.widget.TextView;

/**
 * 左侧分类view holder
 * 
 */
final class ShopCategoryLeftHolder {
	/**
	 * 标题
	 */
	TextView title;
	
	View indicator;

	final ShopCategoryLeftAdapter adapter;

	ShopCategoryLeftHolder(ShopCategoryLeftAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
