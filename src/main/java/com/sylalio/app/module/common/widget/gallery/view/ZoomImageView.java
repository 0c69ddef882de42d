package com.sylalio.app.module.common.widget.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Full-screen picture: a tap switches between the fitted picture and twice its size.
 */
public class ZoomImageView extends ImageView implements View.OnClickListener {

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		float scale = getScaleX() > 1f ? 1f : 2f;
		setScaleX(scale);
		setScaleY(scale);
	}
}
