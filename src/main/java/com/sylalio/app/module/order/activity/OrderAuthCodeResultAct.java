/*
 * Checks a service code with the server and lets the operator confirm or cancel the service.
 * onCreate reads the code and orderId from the intent extras, binds the views and list adapters,
 * and then posts the code for validation. Both the validation post and the confirmation post from
 * submitService hand their responses to resultHandler. handleValidResult fills the service and
 * goods lists, then switches between a pass layout with confirm and cancel buttons and a failure
 * layout with only a back button. onConfirmResult and onCancelResult close the screen on success
 * and show the server message otherwise.
 */
package com.sylalio.app.module.order.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class OrderAuthCodeResultAct extends BaseActionBarReturnAct implements View.OnClickListener {
	TextView statusText;
	TextView carNameText;
	TextView amountText;
	TextView appointTimeText;
	
	/**
	 * This is the code as received in the extras; spaces are removed only when it is sent.
	 */
	String serviceCode;
	
	View contentLayout;
	private TextView serviceCodeText;

	private NestListView serviceList;
	ServiceAdapter serviceAdapter;
	private NestListView goodsList;
	GoodsAdapter goodsAdapter;
	Button cancelButton;
	Button backButton;
	Button confirmButton;
	View actionLayout;

	/**
	 * It comes from the intent and is 0 when absent. In that case validation is not tied to a
	 * specific order, and handleValidResult takes the id from the server's result.
	 */
	int orderId;
	
	/**
	 * This handler receives the responses of both the validation post in onCreate and the
	 * submission post in submitService.
	 */
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new ResultHandler(this);

	/**
	 * 提交确认消费
	 */
	void submitService() {
		String url = MainApp.getAppServerUrl() + "/OrderAction/auth/toService.do";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId", String.valueOf(orderId));
		// Spaces are stripped before sending, so "1234 5678" is sent as "12345678".
		paramMap.put("serviceCode", org.apache.commons.lang3.StringUtils.replace(serviceCode, " ", ""));
		
		RequestOptions options = new RequestOptions(url, paramMap);
		options.showLoading = true;
		options.loadingText = "提交中，请稍候…";
		options.shouldRetry = false;
		// The submission uses priority 2 and retry is off; the validation request in onCreate uses
		// priority 1.
		options.priority = 2;
		
		VolleyHttpUtils.post(this, options, resultHandler);
	}

	/**
	 * 处理服务码校验结果
	 */
	void handleValidResult(JSONObject json) {
		JSONObject result = json.getJSONObject("result");
		boolean success = json.getBooleanValue("success");
		if(result != null && success) {
			int resultOrderId = result.getIntValue("ORDER_ID");
			// If a known order id differs from the ORDER_ID the code belongs to, the check fails.
			// The service and goods lists below are still filled with the returned data.
			if(orderId > 0 && orderId != resultOrderId) {
				success = false;
			}
			JSONArray services = result.getJSONArray("SERVICE_LIST");
			serviceAdapter.services = services;
			serviceAdapter.notifyDataSetChanged();
			JSONArray goods = result.getJSONArray("GOODSLIST");
			goodsAdapter.goods = goods;
			goodsAdapter.notifyDataSetChanged();
		}
		if(success) {
			// On success orderId is taken from the result, so a later submitService posts the
			// validated order's id.
			orderId = result.getIntValue("ORDER_ID");
			statusText.setText(getResources().getString(R.string.hd_txt_auth_code_pass));
			statusText.setTextColor(getResources().getColor(R.color.auth_status_success));
			cancelButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			carNameText.setText(result.getString("CAR_NAME"));
			float amount = result.getFloatValue("ORDER_AMOUNT");
			// An amount of 12.5 is shown as ￥12.50.
			DecimalFormat format = new DecimalFormat("￥0.00");
			amountText.setText(format.format(amount));
			appointTimeText.setText(result.getString("APPOINT_TIME"));
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			// On failure the server's msg fills the status line. Cancel is hidden but keeps its
			// space (INVISIBLE), and only back is shown.
			statusText.setText(json.getString("msg"));
			cancelButton.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理确认结果：成功则关闭页面，否则提示
	 */
	void onConfirmResult(JSONObject json) {
		// Success closes the screen; otherwise the server's msg is shown as a toast and the screen
		// stays open.
		if(json.getBooleanValue("success")) {
			finish();
		} else {
			Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 处理取消结果：成功则关闭页面，否则提示
	 */
	void onCancelResult(JSONObject json) {
		// Same outcome handling as onConfirmResult, applied to the cancel response.
		if(json.getBooleanValue("success")) {
			finish();
		} else {
			Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton) {
			// Back reopens the code-entry screen with the same extras and closes this one, so
			// another code can be entered.
			ActivityNavigator.startAndFinish(this, OrderAuthCodeAct.class, getIntent().getExtras());
		} else if(v == confirmButton) {
			// Nothing is sent until the dialog's positive button is pressed; its listener object
			// takes over from there.
			new AlertDialog.Builder(this).setTitle("确认消费？").setMessage("确认消费，开始实施服务项目？")
				.setPositiveButton("确认", new RefreshClickListener(this)).setNegativeButton("再想想", new CancelClickListener(this)).show();
		} else if(v == cancelButton) {
			new AlertDialog.Builder(this).setTitle("取消消费？").setMessage("取消消费，不执行本次服务项目？")
				.setPositiveButton("取消消费", new FinishClickListener(this)).setNegativeButton("再想想", new IgnoreClickListener(this)).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.hd_txt_order_auth_do));

		setContentView(R.layout.go_test_activity_layout2);

		serviceCodeText = (TextView) findViewById(R.id.auth_code_result_tip);
		Bundle args = getIntent().getExtras();
		if(args != null) {
			serviceCode = args.getString("service_code");
			// getInt without a default yields 0 when orderId is absent.
			orderId = args.getInt("orderId");
			serviceCodeText.setText(serviceCode);
		}
		
		statusText = (TextView) findViewById(R.id.auth_status_text);
		contentLayout = findViewById(R.id.my_order_info_layout);
		actionLayout = findViewById(R.id.auth_action_layout);
		
		carNameText = (TextView) findViewById(R.id.my_order_track_name_txt);
		amountText = (TextView) findViewById(R.id.my_order_track_amount_txt);
		appointTimeText = (TextView) findViewById(R.id.my_order_track_time_txt);
		
		cancelButton = (Button) findViewById(R.id.auth_in_service_cancel_btn);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.auth_in_service_confirm_btn);
		confirmButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.auth_in_service_back_btn);
		backButton.setOnClickListener(this);
		
		serviceList = (NestListView) findViewById(R.id.order_service_list);
		serviceAdapter = new ServiceAdapter(this);
		serviceList.setAdapter(serviceAdapter);
		
		goodsList = (NestListView) findViewById(R.id.order_goods_list);
		goodsAdapter = new GoodsAdapter(this);
		goodsList.setAdapter(goodsAdapter);

		// 校验服务码
		String url = MainApp.getAppServerUrl() + "/OrderAction/auth/validServiceCode.do";
		// Validation starts directly in onCreate, so every creation of this activity, including
		// recreation, posts a new check.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId", String.valueOf(orderId));
		paramMap.put("serviceCode", org.apache.commons.lang3.StringUtils.replace(serviceCode, " ", ""));
		
		RequestOptions options = new RequestOptions(url, paramMap);
		options.showLoading = true;
		options.loadingText = "校验中，请耐心等待…";
		options.shouldRetry = false;
		options.priority = 1;
		
		VolleyHttpUtils.post(this, options, resultHandler);
	}
}
