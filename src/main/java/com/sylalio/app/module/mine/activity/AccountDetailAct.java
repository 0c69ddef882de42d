/*
 * Shows the detail of one account entry for an order. onCreate binds the two list views to their
 * adapters. When extras are present, it sends a GET with the "orderId" extra and a loading
 * indicator, and gives AccountDetailCallback a reference to this activity. showDetail renders a
 * response holding "success", "result" and "msg": the add time, two lists and optional HTML text.
 * Without extras no request is sent and the page stays empty.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

public class AccountDetailAct extends BaseActionBarReturnAct {
	TextView addTimeView;
	TextView otherInfoView;
	private NestListView orderInfoView;
	private NestListView serviceListView;
	private String orderId;

	/**
	 * Fills the page with the account detail returned by the server.
	 */
	void showDetail(JSONObject response) {
		if (response.getBooleanValue("success")) {
			JSONObject result = response.getJSONObject("result");
			// ADD_TIME is read as seconds and scaled to milliseconds, so 1700000000 becomes
			// 1700000000000 before DateUtils formats it.
			addTimeView.setText(DateUtils.getDate(result.getLongValue("ADD_TIME") * 1000L));
			JSONArray orderInfo = result.getJSONArray("ORDERINFO");
			orderInfoAdapter.setItems(orderInfo);
			JSONArray serviceList = result.getJSONArray("SERVICE_LIST");
			// The service adapter's list is replaced directly, so notifyDataSetChanged is needed
			// to redraw it; the order adapter goes through setItems instead.
			serviceAdapter.items = serviceList;
			serviceAdapter.notifyDataSetChanged();
			String otherInfo = result.getString("OTHERINFO");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(otherInfo)) {
				try {
					otherInfoView.setText(Html.fromHtml(otherInfo));
				} catch (Exception e) {
					otherInfoView.setText(otherInfo);
				}
				otherInfoView.setVisibility(View.VISIBLE);
			} else {
				otherInfoView.setVisibility(View.GONE);
			}
		} else {
			// On failure only the server message is shown; the views are left as they were.
			Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.title_account_detail));

		this.setContentView(2130903062);

		addTimeView = (TextView)findViewById(R.id.orderAddTimeView);

		otherInfoView = (TextView)findViewById(R.id.otherInfoView);

		serviceListView = (NestListView)findViewById(R.id.serviceListView);
		serviceAdapter = new ServiceItemAdapter(this);
		serviceListView.setAdapter(serviceAdapter);

		orderInfoView = (NestListView)findViewById(R.id.orderInfoView);
		orderInfoAdapter = new DetailItemAdapter(this);
		orderInfoView.setAdapter(orderInfoAdapter);

		Bundle bundle = getIntent().getExtras();
		
		if (null != bundle) {
			orderId = bundle.getString("orderId");

			String realUrl = new StringBuilder().append(MainApp.getAppServerUrl()).append("/OrderAction/auth/accountDetail.do").toString();
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("orderId", orderId);
			RequestOptions ro = new RequestOptions(realUrl, postParams);
	        ro.showLoading = true;
			VolleyHttpUtils.get(this, ro, requestCallback);
		}
	}
	
	ServiceItemAdapter serviceAdapter;
	DetailItemAdapter orderInfoAdapter;
	
	/**
	 * Created together with the activity instance, before onCreate runs, so it exists when the
	 * request is sent.
	 */
	private ResponseHandler requestCallback = new AccountDetailCallback(this);
}
