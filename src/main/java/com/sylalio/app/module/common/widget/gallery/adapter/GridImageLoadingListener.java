package com.sylalio.app.module.common.widget.gallery.adapter;

import android.view.View;

import com.sylalio.app.R;
import com.nostra13.universalimageloader.core.assist.g;

/**
 * 网格图片加载监听器
 *
 */
final class GridImageLoadingListener extends g {
	
	final GridImageAdapter adapter;
	private final GridViewHolder holder;
	
	GridImageLoadingListener(GridImageAdapter adapter, GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void a(String imageUri, View view) {
		// Sets the placeholder on the holder's image before passing the call on to the superclass.
		holder.image.setImageResource(R.drawable.image_loading_default);
		
		super.a(imageUri, view);
	}
	
}
