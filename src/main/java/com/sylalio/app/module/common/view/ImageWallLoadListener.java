/*
 * Shows a placeholder on an image wall page while its picture is loading.
 */
package com.sylalio.app.module.common.view;

import android.view.View;
import android.widget.ImageView;

import com.sylalio.app.R;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class ImageWallLoadListener extends SimpleImageLoadingListener {

	private final ImageView imageView;
	final ImageWallView wall;
	
	ImageWallLoadListener(ImageWallView owner, ImageView imageView) {
		this.wall = owner;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		// The placeholder is set on the ImageView given at construction, which may differ from the
		// view handed in by the loader.
		imageView.setImageResource(R.drawable.bg_no_image);
	    super.onLoadingStarted(imageUri, view);
	}
}
