/*
 * Caches the title and checkbox views of one invoice row so InvoiceListAdapter.getView can rebind
 * recycled rows without repeated lookups.
 */
package com.sylalio.app.module.shop.view;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 列表项ViewHolder
 *
 * 
 */
final class InvoiceItemHolder {
	/**
	 * 标题
	 */
	TextView title;
	/**
	 * 是否选中
	 */
	CheckBox checkBox;

	final InvoiceListAdapter adapter;

	InvoiceItemHolder(InvoiceListAdapter adapter) {
		this.adapter = adapter;
	}
}
