/*
 * Caches the views of one inflated grid cell and the row it currently shows. The adapter tags the
 * holder on the cell, and onClick reads position from it.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * 选择图片列表视图缓存
 *
 */
final class GridViewHolder {
	
	final GridImageAdapter adapter;
	
	ImageView image;
	View checkContainer;
	CheckBox checkBox;
	int position;
	
	private GridViewHolder(GridImageAdapter adapter) {
		this.adapter = adapter;
	}

	// 供同包类创建实例，第二个参数不使用
	GridViewHolder(GridImageAdapter adapter, byte b) {
		this(adapter);
	}
	
}
