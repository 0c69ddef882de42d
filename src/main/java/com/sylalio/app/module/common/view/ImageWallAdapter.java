/*
 * A ViewPager adapter that builds one image page per OptionItem, choosing between a local image
 * and a server image from each item's sortOrder. Pages are created by the owning ImageWallView and
 * removed from the container when the pager lets them go.
 */
package com.sylalio.app.module.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylalio.app.module.common.bean.OptionItem;

import java.util.List;

final class ImageWallAdapter extends PagerAdapter {

	final ImageWallView wall;
	/**
	 * Set through setItems and held by reference; null means no pages.
	 */
	List<OptionItem> items;
	
	private ImageWallAdapter(ImageWallView owner) {
		this.wall = owner;
	}

	ImageWallAdapter(ImageWallView owner, byte marker) {
		this(owner);
	}
	
	public final void setItems(List<OptionItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// Marks every page as changed, so notifyDataSetChanged makes the pager rebuild all pages
		// instead of keeping the old ones.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		OptionItem item = items.get(position);
		ImageView imageView = null;
		// sortOrder picks the page type: 1 is a local image and 2 a server image. The label is passed to
		// either one.
		if(1 == item.getSortOrder()) {
			imageView = wall.createImageView(item.getLabel());
		} else if(2 == item.getSortOrder()) {
			imageView = wall.createNetworkImageView(item.getLabel());
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
