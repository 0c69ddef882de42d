/*
 * Shows the default loading drawable in a group row's image view as soon as the loader starts.
 * This keeps a recycled row from showing the previous group's cover while the new cover loads.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.view.View;

import com.sylalio.app.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 分组图片加载监听器
 *
 */
final class GroupImageLoadingListener extends SimpleImageLoadingListener {
	
	final GroupListAdapter adapter;
	private final GroupViewHolder holder;
	
	GroupImageLoadingListener(GroupListAdapter adapter, GroupViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		holder.imageView.setImageResource(R.drawable.image_loading_default);
		
		super.onLoadingStarted(imageUri, view);
	}
	
}
