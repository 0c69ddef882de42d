package com.sylalio.app.module.common.widget.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.sylalio.app.module.common.widget.gallery.adapter.GridImageAdapter;

/**
 * Grid of pictures to tick; its GridImageAdapter keeps the selection and its limit.
 */
public class GalleryGridView extends GridView {

	public GalleryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final int getMaxSelectNum() {
		return ((GridImageAdapter) getAdapter()).getMaxSelect();
	}
}
