/*
 * A ViewPager adapter over a ready-made list of ImageViews, one page per view. The same view
 * objects are added and removed as the pager moves, and on a data change a page keeps its place
 * only while its view is still in the list.
 */
package com.sylalio.app.module.common.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

final class ImageWallFmAdapter extends PagerAdapter {

	final ImageWallViewFM fm;
	/**
	 * Held by reference; null is treated as an empty list.
	 */
	private List<ImageView> imageViews;
	
	private ImageWallFmAdapter(ImageWallViewFM owner) {
		this.fm = owner;
	}

	ImageWallFmAdapter(ImageWallViewFM owner, byte marker) {
		this(owner);
	}
	
	public final void setImageViews(List<ImageView> imageViews) {
		this.imageViews = imageViews;
		notifyDataSetChanged();
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// Taking the view out here lets the same instance be added again later by instantiateItem.
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// A view still in the list keeps its index, for example the view at index 2 stays at 2; a
		// view no longer present returns POSITION_NONE and is dropped by the pager.
		final int index = imageViews == null ? -1 : imageViews.indexOf(object);
		return index < 0 ? POSITION_NONE : index;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		final ImageView view = imageViews.get(position);
		container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
