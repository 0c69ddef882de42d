/*
 * Caches the cover, name and count views of one inflated group row. It is stored as the row's tag
 * and reused when the row is recycled.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分组视图缓存
 *
 */
final class GroupViewHolder {
	
	final GroupListAdapter adapter;
	
	ImageView imageView;
	TextView name;
	TextView count;
	
	private GroupViewHolder(GroupListAdapter adapter) {
		this.adapter = adapter;
	}

	// 供同包类创建实例，第二个参数不使用
	GroupViewHolder(GroupListAdapter adapter, byte b) {
		this(adapter);
	}

}
