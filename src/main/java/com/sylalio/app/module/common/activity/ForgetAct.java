/*
 * Runs a two-step password reset. First a phone number is checked locally and sent to request an
 * SMS code; then a second panel takes the new password and submits it with that phone number and
 * the device id. Each request goes through VolleyHttpUtils with its own Handler field.
 * showPasswordStep swaps the panels and starts a countdown timer, which onDestroy cancels.
 * phoneNumber is saved at the first send and reused by the resend and submit requests.
 */
package com.sylalio.app.module.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码功能
 */
public class ForgetAct extends BaseActionBarReturnAct implements
		View.OnClickListener {
	/**
	 * Both URLs are built once, when the class loads, from the server URL MainApp returns at that
	 * time.
	 */
	private static final String forgotSmsUrl = MainApp.getAppServerUrl()
			+ "/UserAction/forgotPasswordSmsCode.do";
	private static final String forgotPasswordUrl = MainApp.getAppServerUrl()
			+ "/UserAction/forgotPassword.do";

	private EditText phoneEdit;
	private Button sendCodeButton;
	LinearLayout phoneStepLayout;
	EditText passwordEdit;
	Button submitButton, resendButton;
	LinearLayout passwordStepLayout;
	TextView countdownText;
	/**
	 * targetActName comes from the toActName extra; phoneNumber is set only after a number passes
	 * validation.
	 */
	String targetActName, phoneNumber;
	private Handler sendCodeHandler = new ForgetResultHandler(this);
	private Handler registerHandler = new ForgetModifyHandler(this);
	private Handler resendHandler = new ForgetSmsHandler(this);

	ForgetCountDownTimer countdownTask;

	/**
	 * 切换到设置新密码的步骤
	 */
	void showPasswordStep() {
		phoneStepLayout = (LinearLayout) findViewById(R.id.phoneStepLayout);
		// The phone panel leaves the layout with GONE, and the password panel, INVISIBLE since
		// onCreate, is shown.
		phoneStepLayout.setVisibility(View.GONE);
		passwordStepLayout = (LinearLayout) findViewById(R.id.passwordStepLayout);
		passwordStepLayout.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.registerButton);
		submitButton.setOnClickListener(this);
		resendButton = (Button) findViewById(R.id.resendButton);
		resendButton.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		countdownText = (TextView) findViewById(R.id.countdownText);
		// The timer is kept in countdownTask so onDestroy can cancel it.
		countdownTask = new ForgetCountDownTimer(this);
		countdownTask.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sendCodeButton) {
			boolean hasError = true;
			if (phoneEdit.getText().toString().trim() == null
					|| phoneEdit.getText().toString().trim().equals("")) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!(phoneEdit.getText().toString().trim().length() == 11)) {
				Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
			} else {
				String mobiles = phoneEdit.getText().toString().trim();
				// 手机号正则表达式
				String numberRegex = "^(13|15|18)\\d{9}$";
				Pattern p = Pattern.compile(numberRegex);
				Matcher m = p.matcher(mobiles);
				if (m.matches()) {
					hasError = false;
				} else {
					Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
				}
			}
			// Only a number that passed every check is stored and sent.
			if (!hasError) {
				phoneNumber = phoneEdit.getText().toString().trim();
				String url = forgotSmsUrl;
				Log.e("RegisterAct", url);
				MaskHelper.show(this, "正在向服务器发送请求....");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneNumber);
				Log.e("RegisterAct", params.toString());
				RequestOptions options = new RequestOptions(url, params);
				VolleyHttpUtils.post(this, options, sendCodeHandler);
			}
		}
		// Each branch compares against a different view id, so one click runs at most one request.
		if (v.getId() == R.id.registerButton) {
			boolean hasError = passwordEdit.getText().toString().trim() == null
					|| passwordEdit.getText().toString().trim().equals("");
			if (!hasError) {
				// 注册并登录：
				MaskHelper.show(this, "正在注册并登录....");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("username", phoneNumber);
				// The password is sent trimmed and marked as not encrypted, with the device id as
				// tokenKey.
				params.put("password", passwordEdit.getText().toString().trim());
				params.put("isEncrypt", "false");
				params.put("tokenKey", MainApp.deviceId);
				RequestOptions options = new RequestOptions(forgotPasswordUrl,
						params);
				// Retry is turned off only for this request; the code requests leave shouldRetry
				// as it is.
				options.shouldRetry = false;
				VolleyHttpUtils.post(this, options, registerHandler);
			} else {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}
		}
		if (v.getId() == R.id.resendButton) {
			String url = forgotSmsUrl;
			Log.e("RegisterAct", url);
			MaskHelper.show(this, "正在向服务器发送请求....");
			HashMap<String, String> params = new HashMap<String, String>();
			// Resend reuses the number saved at the first validated send and does not check it
			// again.
			params.put("mobile", phoneNumber);
			Log.e("RegisterAct", params.toString());
			RequestOptions options = new RequestOptions(url, params);
			VolleyHttpUtils.post(this, options, resendHandler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_forget);

		this.setTitleText("忘记密码");

		// 获取上一个界面传递过来的数据
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			targetActName = bundle.getString("toActName");
		}

		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		sendCodeButton = (Button) findViewById(R.id.sendCodeButton);
		sendCodeButton.setOnClickListener(this);
		phoneStepLayout = (LinearLayout) findViewById(R.id.phoneStepLayout);

		passwordStepLayout = (LinearLayout) findViewById(R.id.passwordStepLayout);
		// INVISIBLE hides the password panel but keeps its space until showPasswordStep reveals
		// it.
		passwordStepLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled and cleared before the activity is torn down.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		super.onDestroy();
	}
}
