/*
 * Order confirmation form. The extras carry a JSON "data" string with orderId and an optional
 * cartIdList, and without an orderId the screen shows a toast and finishes. ShopOrderFormView
 * loads the order and reports invoice and cost changes through InvoiceCallback and
 * OrderPriceCallback. Submitting posts the form JSON, the cart ids and a module code to
 * submitOrder4Station.do. On success PayAct opens with the returned id and from="orderForm", and
 * this screen closes. Back first closes a visible invoice panel.
 */
package com.sylalio.app.module.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.shop.view.InvoiceView;
import com.sylalio.app.module.shop.view.ShopOrderFormView;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单填写页面
 */
public class ShopOrderFormAct extends BaseActionBarReturnAct implements View.OnClickListener {

	private Map<String, Object> submitParams = new HashMap<String, Object>();

	private LogSink invoiceCallback = new InvoiceCallback(this);

	private LogSink costCallback = new OrderPriceCallback(this);

	ShopOrderFormView orderFormView;

	InvoiceView invoiceView;

	TextView totalPriceView;

	private Button submitButton;

	private View loadingView;

	private void ensureHeaderView() {
		// Needs the view binding done in onCreate, which happens only when orderId is present.
		orderFormView.loadOrder(orderId);
	}

	String orderId;

	@SuppressLint("HandlerLeak")
	private Handler submitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			JSONObject responseObj = JSONObject.parseObject(data
					.getString("response"));
			switch (msg.what) {
			case 1: {
				handleSubmitResult(responseObj);
			}
				break;
			}
		}
	};

	/**
	 * 提交成功后跳转到支付页面，否则提示错误信息
	 */
	private void handleSubmitResult(JSONObject responseObj) {
		if (responseObj.getBooleanValue("success")) {
			// The returned result replaces orderId. PayAct uses the "from" value "orderForm" to go
			// home after payment.
			orderId = responseObj.getString("result");
			Bundle bundle = new Bundle();
			bundle.putString("orderId", orderId);
			bundle.putString("from", "orderForm");
			ActivityNavigator.startAndFinish(this, PayAct.class, bundle);
		} else {
			Toast.makeText(this, responseObj.getString("msg"), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected final void onActionClick() {
	}

	private List<Integer> cartIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.confirm_order_submit));
		setContentView(R.layout.act_shoporderform);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String data = bundle.getString("data");
			// A missing or malformed data string is swallowed by the empty catch and leaves
			// orderId null, which the check below rejects. A bad cartIdList can leave orderId set
			// but cartIds null.
			try {
				JSONObject obj = JSON.parseObject(data);
				orderId = obj.getString("orderId");
				JSONArray cartIdList = obj.getJSONArray("cartIdList");
				if (cartIdList != null) {
					cartIds = JSON.parseArray(cartIdList.toJSONString(),
							Integer.class);
				}
			} catch (Exception e) {
			}
		}
		// isEmpty rejects both null and "". finish is called without a return, so all view setup
		// sits in the else branch.
		if (StringUtils.isEmpty(orderId)) {
			Toast.makeText(this, "缺少参数", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			orderFormView = (ShopOrderFormView) findViewById(R.id.orderFormView);
			submitButton = (Button) findViewById(R.id.submitButton);
			submitButton.setOnClickListener(this);
			invoiceView = (InvoiceView) findViewById(R.id.invoiceView);
			invoiceView.setMainCallback(invoiceCallback);
			orderFormView.setInvoiceView(invoiceView);
			orderFormView.setCostCallback(costCallback);
			loadingView = createRightButton();
			loadingView.setVisibility(View.GONE);
			totalPriceView = (TextView) findViewById(R.id.totalPrice);
			submitParams.put("orderId", orderId);

			ModuleMgr.getInstance(this).reportModuleAccess("ShopOrderFormAct");
			ensureHeaderView();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent returnedIntent) {
		// Code 1 with result 1 sets the picked address. Code 10001 reloads the order on 100011 or
		// sets the address through setUserAddressEmpty on 1, and 10500 with result 1 does the
		// same. Each address branch parses the "data" extra, so it expects a non-null returned
		// intent.
		switch (requestCode) {
		case 1: {
			switch (resultCode) {
			case 1: {
				final JSONObject data = JSONObject.parseObject(returnedIntent.getStringExtra("data"));
				orderFormView.setUserAddress(data);
			}
			    break;
			}
			break;
		}
		case 10001: {
			switch (resultCode) {
			case 100011: {
				ensureHeaderView();
			}
				break;
			case 1: {
				final JSONObject data = JSONObject.parseObject(returnedIntent.getStringExtra("data"));
				orderFormView.setUserAddressEmpty(data);
				break;
			}
			}
			break;
		}
		case 10500: {
			if (resultCode == 1) {
				final JSONObject data = JSONObject.parseObject(returnedIntent.getStringExtra("data"));
				orderFormView.setUserAddressEmpty(data);
			}
			break;
		}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected final void onBack() {
		// Finishes only when no invoice panel was open to close.
		if (!closeInvoiceIfShown()) {
			finish();
		}
	}

	private boolean closeInvoiceIfShown() {
		boolean closed = false;
		if (invoiceView.getVisibility() == View.VISIBLE) {
			invoiceView.hide();
			closed = true;
		}
		return closed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the back key closes the invoice panel, the base onKeyDown is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK && closeInvoiceIfShown()) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			JSONObject formData = orderFormView.getOrderInfo();
			final String url = MainApp.getAppServerUrl()
					+ "/OrderAction/auth/submitOrder4Station.do";
			Map<String, String> formParams = new HashMap<String, String>();
			formParams.put("orderId", orderId);
			formParams.put("order", JSON.toJSONString(formData));
			// When no cart ids were passed, cartIds is null and fastjson writes the string "null".
			formParams.put("cartIdList", JSON.toJSONString(cartIds));
			formParams.put("emm",
					ModuleMgr.getInstance(this).getModuleCode("ShopOrderFormAct_toSubmit"));
			RequestOptions options = new RequestOptions(url, formParams);
			options.priority = 1;
			options.timeoutMs = 30000;  // 超时30s
			options.showLoading = true;
			// Retries are off, so a submit that times out after 30 seconds is not sent a second
			// time.
			options.shouldRetry = false;
			VolleyHttpUtils.post(this, options,
					submitHandler);
		}
	}

}
