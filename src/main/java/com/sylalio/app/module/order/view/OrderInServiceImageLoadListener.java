/*
 * Loading listener for local image rows; it only reacts to the start of a load and keeps the base
 * class behaviour for every other event.
 */
package com.sylalio.app.module.order.view;

import android.view.View;

import com.sylalio.app.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class OrderInServiceImageLoadListener extends SimpleImageLoadingListener {

	final OrderInServiceImageAdapter owner;
	private final OrderInServiceImageHolder holder;

	OrderInServiceImageLoadListener(OrderInServiceImageAdapter owner, OrderInServiceImageHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		// Shows the default photo while the file loads.
		holder.placeholderView.setImageResource(R.drawable.ic_big_photo);
		super.onLoadingStarted(imageUri, view);
	}

}
