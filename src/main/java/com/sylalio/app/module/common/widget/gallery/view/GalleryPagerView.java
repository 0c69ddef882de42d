/*
 * ViewPager for full-screen pictures whose adapter is created with the view and attached in the
 * constructor; setImages swaps the list and jumps to a position.
 */
package com.sylalio.app.module.common.widget.gallery.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;

import java.util.List;

/**
 * Pages through pictures one per screen.
 */
public class GalleryPagerView extends ViewPager {
	private GalleryPagerAdapter adapter = new GalleryPagerAdapter(this);

	public GalleryPagerView(Context context) {
		super(context);
		setAdapter(adapter);
	}

	public final void setImages(List<GalleryImage> images, int index) {
		adapter.items = images;
		// Notify first so the pager knows the new count before setCurrentItem, which limits the
		// position to that count.
		adapter.notifyDataSetChanged();
		setCurrentItem(index);
	}
}
