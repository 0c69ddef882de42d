/*
 * Runs a two-step password change by SMS. onCreate reads the "info" bundle extra: a non-empty
 * mobile there is shown masked and the number entry row is hidden, otherwise the user types a
 * number. requestSmsCode stores the number it sends to, and validateSmsCode reuses that stored
 * number with the entered code. showPasswordStep swaps the page to the new password fields, after
 * which updatePassword posts the number and password. Each request shows a mask and hands its
 * result to a handler given this activity.
 */
package com.sylalio.app.module.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MineAlterPsw extends BaseActionBarReturnAct {
	/**
	 * The three endpoint URLs are built once, when the class is first loaded, from the server URL
	 * MainApp returns at that moment.
	 */
	static final String updatePasswordUrl;
	
	static final String smsCodeUrl;

	static final String validateSmsCodeUrl;
	
	static {
		StringBuilder urlBuilder = new StringBuilder(MainApp.getAppServerUrl());
		urlBuilder.append("/UserAction/updatePassword.do");
		updatePasswordUrl = urlBuilder.toString();
		urlBuilder = new StringBuilder(MainApp.getAppServerUrl());
		urlBuilder.append("/UserAction/updatePasswordSmsCode.do");
		smsCodeUrl = urlBuilder.toString();
		urlBuilder = new StringBuilder(MainApp.getAppServerUrl());
		urlBuilder.append("/UserAction/updatePasswordValidateSmsCode.do");
		validateSmsCodeUrl = urlBuilder.toString();
	}
	
	String mobile;
	
	EditText mobileEdit;
	
	EditText smsCodeEdit;
	
	EditText passwordEdit;
	
	EditText confirmPasswordEdit;
	
	LinearLayout smsCodeLayout;
	
	private LinearLayout mobileLayout;
	
	LinearLayout passwordLayout;
	
	Button nextButton;
	
	TextView stepOneLabel;
	
	ImageView stepOneIcon;
	
	TextView stepTwoLabel;
	
	ImageView stepTwoIcon;
	
	TextView stepOneIndicator;
	
	TextView stepTwoIndicator;
	
	TextView hintView;    // 安全提示框提示语
	
	private TextView verifiedHint;   // 已验证手机提示框
	
	Button submitButton;
	
	private Button sendSmsButton;
	
	CodeCountDownTimer countdown;

	/**
	 * Asks the server to send an SMS code to the given mobile number.
	 */
	void requestSmsCode(String phone) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		// Stored so that validateSmsCode later sends the code together with the same number the
		// SMS went to.
		this.mobile = phone;
		MaskHelper.show(this, "正在向服务器发送请求");
		VolleyHttpUtils.post(this, new RequestOptions(smsCodeUrl, params), new SendCodeHandler(this));
	}

	void updatePassword(String password, String phone) {
		MaskHelper.show(this, "正在修改密码...");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		params.put("password", password);
		VolleyHttpUtils.post(this, new RequestOptions(updatePasswordUrl, params), new ChangePswHandler(this));
	}

	void validateSmsCode(String smsCode) {
		MaskHelper.show(this, "正在发送请求....");
		HashMap<String, String> params = new HashMap<String, String>();
		// Uses the stored mobile, not the text field, so it must follow requestSmsCode or an
		// "info" extra that supplied the number.
		params.put("mobile", this.mobile);
		params.put("smscode", smsCode);
		VolleyHttpUtils.post(this, new RequestOptions(validateSmsCodeUrl, params), new AlterPswResultHandler(this));
	}

	/**
	 * Returns true and shows a hint when the entered mobile number is empty or malformed.
	 */
	Boolean isMobileInvalid() {
		Boolean invalid;
		// Accepts 13, 15 or 18 followed by exactly nine digits, 11 digits in all after trimming. A
		// number starting with 17, or one with 12 digits, is rejected with a toast.
		if (!mobileEdit.getText().toString().trim().equals("")) {
			String phone = mobileEdit.getText().toString().trim();
			if (Pattern.compile("^(13|15|18)\\d{9}$").matcher(phone).matches()) {
				invalid = false;
			} else {
				Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
				invalid = true;
			}
		} else {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			invalid = true;
		}
		return invalid;
	}

	String getCurrentMobile() {
		// A non-empty stored mobile takes precedence; the trimmed text field is used only when the
		// stored value is empty.
		return mobile.equals("") ? mobileEdit.getText().toString().trim() : mobile;
	}

	Boolean isSmsCodeEmpty() {
		// True when the trimmed code is empty, so a code made only of spaces counts as empty.
		return !smsCodeEdit.getText().toString().trim().equals("") ? Boolean.valueOf(false) : Boolean.valueOf(true);
	}

	/**
	 * Switches the page from the verification step to the new password step.
	 */
	void showPasswordStep() {
		smsCodeLayout.setVisibility(View.GONE);
		// The password-step views are looked up only here, so passwordEdit, confirmPasswordEdit
		// and submitButton stay null until this step is shown.
		passwordLayout = (LinearLayout)this.findViewById(2131099986);
		passwordLayout.setVisibility(View.VISIBLE);
		passwordEdit = (EditText)this.findViewById(2131099987);
		confirmPasswordEdit = (EditText)this.findViewById(2131099988);
		submitButton = (Button)this.findViewById(2131099989);
		submitButton.setOnClickListener(new AlterPswConfirmListener(this));
		// The icons and text colours of both steps change to mark the move to step two.
		stepOneIcon.setImageResource(2130837621);
		stepTwoIcon.setImageResource(2130837620);
		stepOneIndicator.setTextColor(Color.WHITE);
		stepTwoIndicator.setTextColor(Color.BLACK);
		stepOneLabel.setTextColor(getResources().getColor(2131296317));
		stepTwoLabel.setTextColor(Color.BLACK);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("密码修改");
		Bundle bundle = getIntent().getBundleExtra("info");
		// Without an "info" extra, no layout is set and every view field stays null.
		if(bundle != null) {
			this.mobile = bundle.getString("mobile");
			String phone = mobile;
			this.setContentView(R.layout.mine_alter_password);
			stepOneLabel = (TextView)this.findViewById(R.id.stepOneLabel);
			stepTwoLabel = (TextView)this.findViewById(R.id.stepTwoLabel);
			verifiedHint = (TextView)this.findViewById(R.id.verifiedHint);
			hintView = (TextView)this.findViewById(R.id.hintView);
			stepOneIndicator = (TextView)this.findViewById(R.id.stepOneIndicator);
			stepTwoIndicator = (TextView)this.findViewById(R.id.stepTwoIndicator);
			stepOneIcon = (ImageView)this.findViewById(R.id.stepOneIcon);
			stepTwoIcon = (ImageView)this.findViewById(R.id.stepTwoIcon);
			mobileEdit = (EditText)this.findViewById(R.id.mobileEdit);
			smsCodeEdit = (EditText)this.findViewById(R.id.smsCodeEdit); 
			nextButton = (Button)this.findViewById(R.id.nextButton);
			nextButton.setOnClickListener(new AlterPswClickListener(this));
			sendSmsButton = (Button)this.findViewById(R.id.sendSmsButton);
			sendSmsButton.setOnClickListener(new AlterPswSubmitListener(this));
			mobileLayout = (LinearLayout)this.findViewById(R.id.mobileLayout);
			smsCodeLayout = (LinearLayout)this.findViewById(R.id.smsCodeLayout);
			if(!phone.equals("")) {
				StringBuffer mobileBuilder = new StringBuffer(phone);
				// Characters 3 to 6 become asterisks, so an 11-digit number keeps its first three
				// and last four digits visible.
				mobileBuilder.replace(3, 7, "****");
				verifiedHint.setVisibility(View.VISIBLE);
				verifiedHint.setText("已验证手机：" + mobileBuilder.toString());
				// The field still gets the number even though its row is hidden, so code that
				// reads mobileEdit sees it.
				mobileEdit.setText(phone);
				mobileLayout.setVisibility(View.GONE);    // 存在已验证手机号则隐藏显示输入手机号
			} else {
				verifiedHint.setVisibility(View.GONE);
				mobileLayout.setVisibility(View.VISIBLE);
			}
			hintView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown, if one was started, before the activity is torn down.
		if (countdown != null) {
			countdown.cancel();
		}
		super.onDestroy();
	}
}
