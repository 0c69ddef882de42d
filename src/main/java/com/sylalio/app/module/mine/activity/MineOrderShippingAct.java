/*
 * Shows a parcel's courier name and tracking number from the JSON "data" extra, then asks a
 * courier tracking service for its route. The trace list is bound to a ShippingOrderAdapter before
 * the request is sent. A loading mask is shown, and the response goes to an OrderShippingHandler
 * built with this activity.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户查看订单 -> 快递信息 跟踪
 */
public class MineOrderShippingAct extends BaseActionBarReturnAct {

	/**
	 * Starts at 1 and is replaced by ORDER_STATUS from the extra. getIntValue yields 0 if that key
	 * is absent.
	 */
	private int orderStatus = 1;
	ShippingOrderAdapter traceAdapter;

	private TextView shippingNameView;

	private TextView invoiceNoView;

	private TextView traceTitleView;

	private ListView traceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.label_orderForm_shipping));
		setContentView(R.layout.mine_order_shipping);
		Bundle bundle = getIntent().getExtras();
		String strJson = bundle.getString("data");
		// A blank or missing "data" extra ends the activity before any JSON parsing.
		if (org.apache.commons.lang3.StringUtils.isBlank(strJson)) {
			Toast.makeText(MineOrderShippingAct.this, "参数错误", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		JSONObject obj = JSON.parseObject(strJson);
		String shippingName = obj.getString("SHIPPING_NAME");
		String shippingCode = obj.getString("SHIPPING_PY");
		String invoiceNo = obj.getString("INVOICE_NO");
		orderStatus = obj.getIntValue("ORDER_STATUS");
		shippingNameView = (TextView) findViewById(R.id.order_form_shipping_name);
		shippingNameView.setText(shippingName);
		invoiceNoView = (TextView) findViewById(R.id.order_form_shipping_invoice_no);
		invoiceNoView.setText(invoiceNo);
		traceTitleView = (TextView) findViewById(R.id.order_form_shipping_process_title);
		traceAdapter = new ShippingOrderAdapter(this);
		traceList = (ListView) findViewById(R.id.order_form_shipping_process_list);
		traceList.setAdapter(traceAdapter);
		MaskHelper.show(MineOrderShippingAct.this, "正在为您查询物流信息....");
		Map<String, String> params = new HashMap<String, String>();
		// SHIPPING_PY is sent as the courier "type" and INVOICE_NO as "postid".
		params.put("type", shippingCode);
		params.put("postid", invoiceNo);
		// The host comes from the "server.courier" environment property, falls back to kuaidi100's
		// public mobile host, and has "/query" appended.
		VolleyHttpUtils.get(this, new RequestOptions(MainApp.getEnvProperty("server.courier", "http://m.kuaidi100.com") + "/query", params), new OrderShippingHandler(this));
	}

}
