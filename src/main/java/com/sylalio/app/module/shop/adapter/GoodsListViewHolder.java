/*
 * Holds the child views of one goods list row so GoodsListAdapter looks them up once and reuses
 * them when the row is recycled.
 */
package com.sylalio.app.module.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品列表视图控件封装
 * 
 */
final class GoodsListViewHolder {

	public TextView nameView;

	public TextView priceView;

	public TextView marketPriceView;

	public ImageView imageView;

	public ImageView bestView;

	public View discountView;
}
