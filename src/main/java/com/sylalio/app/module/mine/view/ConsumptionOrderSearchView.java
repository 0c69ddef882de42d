/*
 * Search form for consumption orders: the search button turns the non-blank text fields among the
 * four into a JSON filter and passes it to the OK listener, reset empties the fields, and the
 * close area calls the cancel listener. Both listeners are set from outside and are optional;
 * while one is unset, its click does nothing further.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

import org.apache.commons.lang3.StringUtils;

public class ConsumptionOrderSearchView extends FrameLayout implements View.OnClickListener {
	private EditText orderSnEdit, invoiceNoEdit, serviceCodeEdit, mobileEdit;
	private Button searchButton, resetButton;
	private View closeView;

	/**
	 * Both null until their setters run; onClick checks each for null before calling it.
	 */
	private LogSink okListener, cancelListener;

	public ConsumptionOrderSearchView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(
				R.layout.consumption_order_search_view, this, true);

		orderSnEdit = (EditText) this.findViewById(R.id.orderSn_edit);
		invoiceNoEdit = (EditText) this.findViewById(R.id.invoiceNo_edit);
		serviceCodeEdit = (EditText) this.findViewById(R.id.serviceCode_edit);
		mobileEdit = (EditText) this.findViewById(R.id.mobile_edit);

		searchButton = (Button) this.findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		resetButton = (Button) this.findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(this);
		closeView = findViewById(R.id.close_layout);
		closeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Example: if only the invoice field holds "A1", the filter is {"INVOICE_NO":"A1"}; a
		// field holding only spaces is left out.
		if (v == searchButton) {
			// Only fields passing StringUtils.isNotBlank are added, so the filter can be an empty
			// JSONObject.
			JSONObject orderFilter = new JSONObject();

			String orderSn = orderSnEdit.getText().toString();
			if (StringUtils.isNotBlank(orderSn)) {
				orderFilter.put("ORDER_SN", orderSn);
			}
			String invoiceNo = invoiceNoEdit.getText().toString();
			if (StringUtils.isNotBlank(invoiceNo)) {
				orderFilter.put("INVOICE_NO", invoiceNo);
			}
			String serviceCode = serviceCodeEdit.getText().toString();
			if (StringUtils.isNotBlank(serviceCode)) {
				orderFilter.put("SERVICE_CODE", serviceCode);
			}
			String mobile = mobileEdit.getText().toString();
			if (StringUtils.isNotBlank(mobile)) {
				orderFilter.put("MOBILE", mobile);
			}

			if (okListener != null) {
				okListener.log(orderFilter);
			}
		} else if (v == resetButton) {
			orderSnEdit.setText("");
			invoiceNoEdit.setText("");
			serviceCodeEdit.setText("");
			mobileEdit.setText("");
		} else if (v == closeView) {
			if (cancelListener != null) {
				cancelListener.log();
			}
		}
	}

	public void setOnCancelListener(LogSink cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setOnOkListener(LogSink okListener) {
		this.okListener = okListener;
	}

}
