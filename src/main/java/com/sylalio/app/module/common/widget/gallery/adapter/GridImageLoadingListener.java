/*
 * Puts the default loading drawable into a grid cell's image view as soon as the loader starts on
 * a new URI. This stops a recycled cell from showing its previous picture while the new one loads.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.view.View;

import com.sylalio.app.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 网格图片加载监听器
 *
 */
final class GridImageLoadingListener extends SimpleImageLoadingListener {
	
	final GridImageAdapter adapter;
	private final GridViewHolder holder;
	
	GridImageLoadingListener(GridImageAdapter adapter, GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		holder.image.setImageResource(R.drawable.image_loading_default);
		
		super.onLoadingStarted(imageUri, view);
	}
	
}
