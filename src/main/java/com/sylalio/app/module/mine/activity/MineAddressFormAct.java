/*
 * Edits or creates one shipping address and posts it to the server as JSON. An optional "params"
 * extra holds an existing address; a non-blank CUID in it switches the page to edit mode, with a
 * new title and a delete icon that opens a confirmation dialog. Province, city and district come
 * from DistrictSelectAct under request code 10300, and a 10301 result replaces the district
 * object. Saving requires all six text fields to be filled, then sets a flag that blocks further
 * saves until resetSaving clears it.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.common.activity.DistrictSelectAct;
import com.sylalio.app.view.dialog.MyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建收货地址
 */
public class MineAddressFormAct extends BaseActionBarReturnAct implements View.OnClickListener {
	private final String tag = "MineAddressFormAct";
	
	private EditText consigneeEdit;
	
	private EditText mobileEdit;
	
	private TextView provinceView;
	
	private TextView cityView;
	
	private TextView districtView;
	
	private EditText addressEdit;
	
	private CheckBox defaultCheckBox;
	
	private View provinceLayout;
	
	private View cityLayout;
	
	private View districtLayout;
	
	private View districtPickView;
	
	private View provinceClickView;
	
	private View cityClickView;
	
	private View defaultClickView;
	
	private Button saveButton;
	
	/**
	 * Holds both the region ids sent on save and the names shown on screen. A picker result
	 * replaces it whole, which is why the CUID is kept separately in cuid.
	 */
	private JSONObject district = new JSONObject();
	
	private String cuid;
	
	/**
	 * True from the moment a save request is sent until resetSaving runs; while it is true, taps
	 * on the save button are ignored.
	 */
	volatile boolean saving = false;
	
	/**
	 * Built on the first delete tap and reused afterwards, so its listener keeps the CUID captured
	 * at that first tap.
	 */
	PopupState dialogHelper;

	/**
	 * Allows the save button to send again once a save request is done.
	 */
	void resetSaving() {
		saving = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_address_form);
		Bundle bundle = this.getIntent().getExtras();
		setTitleText("新建收货地址");
		if (null != bundle) {
			String params = bundle.getString("params");
			this.district = JSON.parseObject(params);
			this.cuid = this.district.getString("CUID");
			// Only a non-blank CUID changes the title. The delete icon check further down tests
			// for non-empty instead, so a whitespace-only CUID shows the icon under the
			// new-address title.
			if(org.apache.commons.lang3.StringUtils.isNotBlank(this.cuid)) {
				this.setTitleText("修改收货地址");
			}
		}
		consigneeEdit = (EditText)this.findViewById(R.id.consigneeEdit);
		mobileEdit = (EditText)this.findViewById(R.id.mobileEdit);
		provinceView = (TextView)this.findViewById(R.id.provinceView);
		cityView = (TextView)this.findViewById(R.id.cityView);
		districtView = (TextView)this.findViewById(R.id.districtView);
		addressEdit = (EditText)this.findViewById(R.id.addressEdit);
		defaultCheckBox = (CheckBox)this.findViewById(R.id.defaultCheckBox);
		// The box ignores direct taps; defaultClickView toggles it, so the whole row acts as the
		// switch.
		defaultCheckBox.setClickable(false);
		// Without extras, district is the empty object created at declaration, so every getString
		// returns null and TextView shows each field blank.
		if (null != district) {
			consigneeEdit.setText(this.district.getString("CONSIGNEE"));
			mobileEdit.setText(district.getString("MOBILE"));
			this.provinceView.setText(district.getString("PROVINCE_NAME"));
			this.cityView.setText(district.getString("CITY_NAME"));
			this.districtView.setText(district.getString("DISTRICT_NAME"));
			this.addressEdit.setText(district.getString("ADDRESS"));
		}
		districtPickView = this.findViewById(R.id.districtPickView);
		provinceClickView = this.findViewById(R.id.provinceClickView);
		cityClickView = this.findViewById(R.id.cityClickView);
		defaultClickView = this.findViewById(R.id.defaultClickView);
		provinceLayout = this.findViewById(R.id.provinceLayout);
		cityLayout = this.findViewById(R.id.cityLayout);
		districtLayout = this.findViewById(R.id.districtLayout);
		districtPickView.setClickable(true);
		provinceClickView.setClickable(true);
		cityClickView.setClickable(true);
		defaultClickView.setClickable(true);
		districtPickView.setOnClickListener(this);
		provinceClickView.setOnClickListener(this);
		cityClickView.setOnClickListener(this);
		defaultClickView.setOnClickListener(this);
		this.saveButton = (Button)this.findViewById(R.id.saveButton);
		this.saveButton.setOnClickListener(this);
		if((this.cuid != null) && (!this.cuid.isEmpty())) {
			this.showIcon(R.drawable.mine_address_delete);
		}
		ensureHeaderView();
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		if(v == this.districtPickView) {
			// With no bundle, the picker starts from the top level. The province and city rows
			// pass a select level of 1 or 2 plus the current name, and all three share request
			// code 10300.
			ActivityNavigator.startForResult(this, DistrictSelectAct.class, null, 10300);
		} else if(v == this.provinceClickView) {
			bundle.putInt("select", 1);
			bundle.putString("LABEL_CN", this.district.getString("PROVINCE_NAME"));
			ActivityNavigator.startForResult(this, DistrictSelectAct.class, bundle, 10300);
		} else if(v == this.cityClickView) {
			bundle.putInt("select", 2);
			bundle.putString("LABEL_CN", this.district.getString("CITY_NAME"));
			ActivityNavigator.startForResult(this, DistrictSelectAct.class, bundle, 10300);
		} else if(v == this.defaultClickView) {
			this.defaultCheckBox.setChecked(this.defaultCheckBox.isChecked() ? false : true);
		} else if((v == this.saveButton) && (!saving)) {
			Map<String, Object> addressMap = new HashMap<String, Object>();
			// A new address has a null CUID, which fastjson leaves out of the JSON by default.
			addressMap.put("CUID", this.cuid);
			addressMap.put("CONSIGNEE", this.consigneeEdit.getText().toString());
			addressMap.put("MOBILE", this.mobileEdit.getText().toString());
			addressMap.put("PROVINCE", this.district.getString("PROVINCE"));
			addressMap.put("CITY", this.district.getString("CITY"));
			addressMap.put("DISTRICT", this.district.getString("DISTRICT"));
			addressMap.put("ADDRESS", this.addressEdit.getText().toString());
			// The zip code is always sent as "0", and DEFAULT is a boolean, so it serialises as
			// true or false.
			addressMap.put("ZIPCODE", "0");
			addressMap.put("DEFAULT", this.defaultCheckBox.isChecked());
			// The default choice is reported as soon as save is tapped with the box checked,
			// before the field check below can reject the form.
			if(defaultCheckBox.isChecked()) {
				ModuleMgr.getInstance(this).reportModuleAccess("MineAddressFormAct_default");
			}
			// Both null and empty text fail, but text is not trimmed, so a field holding only
			// spaces passes. The province, city and district labels count as required fields too.
			if(consigneeEdit.getText() == null || mobileEdit.getText() == null 
					|| provinceView.getText() == null || cityView.getText() == null
					|| districtView.getText() == null || addressEdit.getText() == null
					|| consigneeEdit.getText().toString().isEmpty() || mobileEdit.getText().toString().isEmpty() 
					|| provinceView.getText().toString().isEmpty() || cityView.getText().toString().isEmpty()
					|| districtView.getText().toString().isEmpty() || addressEdit.getText().toString().isEmpty()){
				Toast.makeText(this, "请完善当前页面所有信息!", Toast.LENGTH_SHORT).show();
				return;
			}
			saving = true;
			StringBuilder urlBuilder = new StringBuilder(MainApp.getAppServerUrl());
			urlBuilder.append("/UserAction/auth/saveUserAddress.do");
			String url = urlBuilder.toString();
			RequestOptions requestOptions = new RequestOptions(url);
			Map<String, String> params = new HashMap<String, String>();
			// The address goes to the server as JSON in the "userAddress" form parameter.
			params.put("userAddress", JSON.toJSONString(addressMap));
			requestOptions.params = params;
			Handler responseHandler = new AddressFormHandler(this);
			VolleyHttpUtils.post(this, requestOptions, responseHandler);
		}
	}

	@Override
	protected final void onActionClick() {
		final String fCuid = cuid;
		if (null == this.dialogHelper) {
			MyDialog dialog = new MyDialog(this);
			dialog.setTitle("删除地址");
			dialog.setBody("确定删除当前收货地址");
			dialog.setLeftButton("确定", new DeleteAddressListener(this, fCuid));
			dialog.setRightButton("取消", new DismissClickListener(this));
			this.dialogHelper = new PopupState(dialog);
		}

		PopupDialog.show(this, this.dialogHelper);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 10300:
			switch(resultCode) {
			case 10301:
				// The picker returns the district name under LABEL_CN rather than DISTRICT_NAME,
				// while province and city use their _NAME keys.
				String jsonString = data.getStringExtra("district");
				district = JSON.parseObject(jsonString);
				provinceView.setText(district.getString("PROVINCE_NAME"));
				cityView.setText(district.getString("CITY_NAME"));
				districtView.setText(district.getString("LABEL_CN"));
				this.ensureHeaderView();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reveals picker rows step by step. With no province, only the first picker stays visible.
	 * With a province but no city, the city row appears without its click target. With both, the
	 * district row shows too. districtPickView is never hidden here.
	 */
	private void ensureHeaderView() {
		try {
			if (this.provinceView.getText().toString().isEmpty()) {
				provinceClickView.setVisibility(View.GONE);
				cityClickView.setVisibility(View.GONE);
				cityLayout.setVisibility(View.GONE);
				districtLayout.setVisibility(View.GONE);
			} else {
				provinceClickView.setVisibility(View.VISIBLE);
				cityLayout.setVisibility(View.VISIBLE);
				if (cityView.getText().toString().isEmpty()) {
					cityClickView.setVisibility(View.GONE);
					districtLayout.setVisibility(View.GONE);
				} else {
					cityClickView.setVisibility(View.VISIBLE);
					districtLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
