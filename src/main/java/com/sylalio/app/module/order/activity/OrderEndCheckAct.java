/*
 * End-of-service checklist screen for one order. onCreate takes orderId from the intent extras,
 * finishing at once if it is missing, and fetches the checklist rows into CheckItemAdapter while
 * the form stays hidden. Submitting reads the mileage plus every row's answers from the adapter's
 * view holders and posts them to inService.do. Both the GET and the POST report to the one
 * requestCallback, and showServiceCheck and handleSubmitResult act on the two replies.
 */
package com.sylalio.app.module.order.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEndCheckAct extends BaseActionBarReturnAct implements View.OnClickListener {

	/**
	 * Filled from the "orderId" extra; 0 counts as missing, so onCreate finishes before any
	 * request.
	 */
	private int orderId;
	/**
	 * Kept GONE from onCreate until the checklist reply arrives, so no empty form is shown while
	 * loading.
	 */
	View contentLayout;
	private EditText mileageEdit;
	private NestListView checkList;
	private Button submitButton;
	
	/**
	 * One handler instance bound to this activity and shared by the checklist GET and the submit
	 * POST.
	 */
	@SuppressLint("HandlerLeak")
	private ResponseHandler requestCallback = new EndCheckCallback(this);

	// Handles the response of getServiceCheck.do
	void showServiceCheck(JSONObject object) {
		if (object.getBooleanValue("success")) {
			JSONArray serviceCheck = object.getJSONObject("result").getJSONArray("serviceCheck");
			// Replaces the adapter's whole item array; notifyDataSetChanged then makes the
			// NestListView rebuild its rows.
			checkAdapter.checkItems = serviceCheck;
			checkAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
		}
		// Runs on failure too, so after a failed load the user sees the form with whatever rows
		// the adapter already held.
		contentLayout.setVisibility(View.VISIBLE);
	}

	// Handles the response of inService.do; PAY_STATUS "2" means the order is paid
	void handleSubmitResult(JSONObject object) {
		if (object.getBooleanValue("success")) {
			if ("2".equals(object.getString("PAY_STATUS"))) {
				// Result code 100 tells the caller the order moved on. The unpaid branch finishes
				// once its dialog is confirmed.
				setResult(100);
				finish();
			} else {
				new AlertDialog.Builder(this).setTitle("注意")
						.setMessage("该订单还未支付，请注意收讫款项")
						.setPositiveButton("确定", new EndCheckConfirmListener(this)).show();
			}
		} else {
			// On failure the server's msg is shown and the activity stays open, so the user can
			// submit again.
			Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Only the submit button is handled; clicks from other views are ignored.
			if (v == submitButton) {

				JSONObject car = new JSONObject();
				String mileage = mileageEdit.getText().toString();
				// Mileage is sent only when non-blank and all digits, so "" or "12.5" leave
				// CAR_MILEAGE out. A digit string beyond int range makes parseInt throw, and the
				// outer catch then ends the click with nothing sent.
				if (org.apache.commons.lang3.StringUtils.isNotBlank(mileage) && org.apache.commons.lang3.StringUtils.isNumeric(mileage)) {
					car.put("CAR_MILEAGE", Integer.parseInt(mileage));
				}

				JSONArray serviceCheck = new JSONArray();
				// One holder per checklist row the adapter has built; each row becomes one entry
				// in serviceCheck.
				List<CheckItemViewHolder> holders = checkAdapter.getHolders();
				for (CheckItemViewHolder holder : holders) {
					JSONObject value = new JSONObject();
					value.put("CHECK_ID", holder.checkId);
					// Radio rows store the text of the first checked button as FIELD_VALUES1; with
					// none checked the key is left out.
					if ("radiobox".equals(holder.fieldType)) {
						for (int i = 0; i < holder.radioGroup.getChildCount(); i++) {
							RadioButton rbtn = (RadioButton) holder.radioGroup.getChildAt(i);
							if (rbtn.isChecked()) {
								value.put("FIELD_VALUES1", rbtn.getText());
								break;
							}
						}
					} else if ("checkbox".equals(holder.fieldType)) {
						// Checked box labels are joined with ";", so boxes A and C checked give
						// "A;C", and none checked gives "".
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < holder.checkBoxGroup.getChildCount(); i++) {
							CheckBox cbox = (CheckBox) holder.checkBoxGroup.getChildAt(i);
							if (cbox.isChecked()) {
								if (buffer.length() > 0) {
									buffer.append(";");
								}
								buffer.append(cbox.getText());
							}
						}
						value.put("FIELD_VALUES1", buffer.toString());
					} else if ("textField4".equals(holder.fieldType)) {
						// textField4 rows hold four inputs split over two groups, sent in order as
						// FIELD_VALUES1 to FIELD_VALUES4.
						EditText editText1 = (EditText) holder.textFieldGroup1.findViewById(R.id.editText1);
						value.put("FIELD_VALUES1", editText1.getText().toString());
						EditText editText2 = (EditText) holder.textFieldGroup1.findViewById(R.id.editText2);
						value.put("FIELD_VALUES2", editText2.getText().toString());
						EditText editText3 = (EditText) holder.textFieldGroup2.findViewById(R.id.editText3);
						value.put("FIELD_VALUES3", editText3.getText().toString());
						EditText editText4 = (EditText) holder.textFieldGroup2.findViewById(R.id.editText4);
						value.put("FIELD_VALUES4", editText4.getText().toString());
					}
					// Rows of any other field type are still sent, carrying only CHECK_ID.
					serviceCheck.add(value);
				}

				String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/OrderAction/auth/inService.do").toString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderId", orderId + "");
				// The car object goes as "owner" and is "{}" when the mileage was left out.
				params.put("owner", car.toJSONString());
				params.put("serviceCheck", serviceCheck.toJSONString());
				RequestOptions options = new RequestOptions(url, params);
				options.priority = 3;
				options.showLoading = true;
				options.shouldRetry = false;
				VolleyHttpUtils.post(OrderEndCheckAct.this, options, requestCallback);
			}
		} catch (Exception e) {
			// Any exception, such as a failed cast of a group child, is only printed; no request
			// goes out and no message is shown.
			e.printStackTrace();
		}
	}


	/**
	 * Created in onCreate before the checklist GET, so it exists by the time the reply is applied.
	 */
	CheckItemAdapter checkAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_end_check);
		setTitleText(getResources().getString(R.string.order_finish_service));

		contentLayout = findViewById(R.id.scrollView1);
		contentLayout.setVisibility(View.GONE);
		mileageEdit = (EditText) findViewById(R.id.carMileage);
		checkList = (NestListView) findViewById(R.id.checkList);
		checkAdapter = new CheckItemAdapter(this);
		checkList.setAdapter(checkAdapter);
		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			orderId = extras.getInt("orderId");
		}
		// The return skips the request, so an activity opened without an id never calls the
		// server.
		if (orderId == 0) {
			Toast.makeText(this, "缺少参数", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/OrderAction/auth/getServiceCheck.do").toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId + "");
		RequestOptions options = new RequestOptions(url, params);
		options.priority = 1;
		options.showLoading = true;
		options.shouldRetry = false;
		// Loads the checklist at priority 1; the submit POST uses priority 3.
		VolleyHttpUtils.get(this, options, requestCallback);
	}

}
