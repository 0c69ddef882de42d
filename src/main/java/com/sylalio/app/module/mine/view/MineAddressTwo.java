/*
 * Shows the user's saved addresses in a list and lets the host activity either edit one or pick
 * one. refresh() sends a GET for the address list to a lazily created handler, and setInfos turns
 * a reply object into adapter data or a toast. What an item tap does depends on mode, which setNum
 * sets before use: 1 opens the address form for the tapped entry, 2 hands the entry back to the
 * calling activity and closes it, and any other value does nothing. Clicks cast the context to
 * Activity, so the view must live in an Activity.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.mine.activity.MineAddressFormAct;
import com.sylalio.app.module.mine.adapter.MineAddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineAddressTwo extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final String activityTag = "MineAddressAct";
	private final String deleteTag = "MineAddressDelete";
	private ListView addressList;
	private View addButton;
	View emptyView;
	private MineAddressAdapter adapter;
	private Handler handler;
	/**
	 * Chooses what an item tap does; it is 0 by default, so taps do nothing until setNum is
	 * called.
	 */
	private int mode = 0;
	private LogSink itemCallback = new MineAddressCallback(this);

	public MineAddressTwo(Context paramContext) {
		super(paramContext);
		initView(paramContext);
	}

	public MineAddressTwo(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		initView(paramContext);
	}

	/**
	 * Sends the address query with no parameters at priority 1; the reply goes to the shared
	 * handler rather than being returned.
	 */
	private void getInfos() {
		HashMap<String, String> params = new HashMap<String, String>();
		RequestOptions requestOps = new RequestOptions(
				MainApp.getAppServerUrl() + "/UserAction/auth/queryUserAddress.do");
		requestOps.params = params;
		requestOps.priority = 1;
		VolleyHttpUtils.get(getContext(), requestOps, getMyHandler());
	}

	/**
	 * Creates the handler on first use and then reuses it, so every refresh answers to the same
	 * instance.
	 */
	private Handler getMyHandler() {
		if (this.handler == null) {
			this.handler = new MineAddressHandler(this);
		}
		return this.handler;
	}

	private void initView(Context paramContext) {
		LayoutInflater.from(paramContext).inflate(R.layout.mine_address_layout, this, true);
		this.addressList = ((ListView) findViewById(R.id.address_list));
		this.adapter = new MineAddressAdapter(paramContext);
		this.adapter.setDataListener(this.itemCallback);
		this.addressList.setAdapter(this.adapter);
		this.addressList.setOnItemClickListener(this);
		LinearLayout list_layout = (LinearLayout) LayoutInflater.from(paramContext)
				.inflate(R.layout.item_no_layout, null);
		list_layout.setVisibility(View.GONE);
		this.addressList.setEmptyView(list_layout);
		// The refresh panel starts hidden, and the add button lives inside it, so the button is
		// looked up from this panel.
		this.emptyView = findViewById(R.id.ly_refresh_empty);
		this.emptyView.setVisibility(View.GONE);
		this.addButton = this.emptyView.findViewById(R.id.btn_add);
		this.addButton.setOnClickListener(this);

		ModuleMgr.getInstance(getContext()).reportModuleAccess("收货地址管理");
	}

	/**
	 * Expects a reply with a boolean "success". When it is true, the "result" array replaces the
	 * adapter data wholesale, so two objects give a two-row list. When it is false, the server
	 * "msg" is toasted and the current rows stay.
	 */
	final void setInfos(JSONObject jsonResult) {
		List<JSONObject> list = new ArrayList<>();
		boolean requestFlag = jsonResult.getBooleanValue("success");
		if (requestFlag) {
			JSONArray result = jsonResult.getJSONArray("result");
			for (int i = 0; i < result.size(); i++) {
				list.add(result.getJSONObject(i));
			}
			this.adapter.setData(list);
		} else {
			Toast.makeText(getContext(), jsonResult.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	public final void refresh() {
		getInfos();
	}

	@Override
	public void onClick(View paramView) {
		if (paramView == this.addButton) {
			Activity localActivity = (Activity) getContext();
			// Opens an empty address form with request code 1; the hosting activity handles the
			// result.
			ActivityNavigator.startForResult(localActivity, MineAddressFormAct.class, null, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity localActivity = (Activity) getContext();
		JSONObject jsonObject = (JSONObject) this.adapter.getItem(position);
		// In mode 1 the tapped object is sent as a JSON string under "params", so the form can be
		// prefilled; the request code is 1.
		if (this.mode == 1) {
			Bundle localBundle = new Bundle();
			localBundle.putString("params", jsonObject.toJSONString());
			Activity context = (Activity) getContext();
			ActivityNavigator.startForResult(context, MineAddressFormAct.class, localBundle, 1);
		} else if (this.mode == 2) {
			Intent localIntent = new Intent();
			jsonObject.put("userAddress", jsonObject);
			localIntent.putExtra("data", jsonObject.toJSONString());
			localActivity.setResult(1, localIntent);
			localActivity.finish();
		}
	}

	public void setNum(int num) {
		this.mode = num;
	}
}
