/*
 * Makes the invoice content list single-select: a tap replaces the adapter's selected items with
 * the tapped JSON entry and asks the adapter to redraw.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alibaba.fastjson.JSONObject;

final class InvoiceItemClickListener implements OnItemClickListener {

	final InvoiceView invoiceView;

	InvoiceItemClickListener(InvoiceView pInvoiceView) {
		super();
		invoiceView = pInvoiceView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject item = invoiceView.contentAdapter.getJsonObject(position);
		// Clearing before adding leaves exactly one selected item, and notifyDataSetChanged
		// redraws the rows so they reflect the new selection.
		invoiceView.contentAdapter.selected.clear();
		invoiceView.contentAdapter.selected.add(item);
		invoiceView.contentAdapter.notifyDataSetChanged();
	}
}
