/*
 * Holds the icon and title views of one right category row so ShopCategoryRightAdapter can rebind
 * recycled rows without new lookups.
 */
package com.sylalio.app.module.shop.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 右侧分类view holder
 * 
 */
final class ShopCategoryRightHolder {
	/**
	 * icon
	 */
	ImageView icon;
	/**
	 * 标题
	 */
	TextView title;

	final ShopCategoryRightAdapter adapter;

	ShopCategoryRightHolder(ShopCategoryRightAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
