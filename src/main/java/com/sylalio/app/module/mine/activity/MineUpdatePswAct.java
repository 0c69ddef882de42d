/*
 * Changes the user's password in two steps, shown as two panels with tab labels. onCreate reads
 * the stored UserInfo and takes the mobile from getCityName. It then shows either the masked
 * mobile with an old-password input, or the account email with a code input, and attaches text
 * watchers. Clicks send or resend an SMS code, check the code, or submit the new password. All
 * four posts share responseHandler and differ only by priority. The static helpers switch to step
 * two, start a button countdown, and after success save the returned user, token and car data into
 * MainApp and close.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 修改密码界面
 */
public class MineUpdatePswAct extends BaseActionBarReturnAct implements View.OnClickListener {

	/**
	 * 当前用户信息
	 */
	private UserInfo userInfo;
	/** 步骤1、步骤2 界面 */
	View stepOneView, stepTwoView;

	/**
	 * Shows the stored mobile with characters 4 to 7 replaced by asterisks.
	 */
	private TextView maskedMobileView;
	/** 当前账号 */
	private TextView accountText;

	/** stepOneTab **/
	TextView stepOneTab;
	/** stepTwoTab **/
	TextView stepTwoTab;

	// 步骤1
	View bindView, unbindView;
	// 下一步
	Button nextButton;
	/** 重发验证码 **/
	Button resendCodeButton;
	/** 发送验证码 **/
	Button sendCodeButton;
	/** 原用户密码 **/
	private EditText oldPasswordInput;

	/** 手机号 **/
	String mobile;
	/** 验证码 **/
	String smsCode;

	// 步骤2
	/** 新密码账号 **/
	private EditText mobileInput;
	/** 短信验证码 **/
	private EditText smsCodeInput;
	/** 新密码 **/
	private EditText newPasswordInput;
	/** 确认新密码 **/
	private EditText confirmPasswordInput;

	/** 修改密码 **/
	String password;
	/** 提交按钮 **/
	Button submitButton;

	/** 回调Handler **/
	private Handler responseHandler = new UpdatePswHandler(this);

	/**
	 * 按钮倒计时
	 */
	static void startCountdown(MineUpdatePswAct act, Button button) {
		// Each call starts a new VerifyCodeTimer bound to the given button.
		new VerifyCodeTimer(act, button).start();
	}

	/**
	 * 保存修改成功后返回的用户、token及车辆信息
	 */
	static void saveLoginInfo(MineUpdatePswAct act, JSONObject response) {
		// The result field holds a JSON string, so it is parsed a second time.
		JSONObject user = JSONObject.parseObject(response.getString("result"));
		UserInfo info = new UserInfo();
		info.setPhone(user.getString("USER_NAME"));
		info.setUserName(user.getString("USER_NAME"));
		info.setEmail(user.getString("USER_NAME"));
		info.setCompany(user.getString("PASSWORD"));
		info.setDepartment(user.getString("RELATED_DISTRICT_CUID"));
		info.setRole(user.getString("DISTRICT_NAME"));
		info.setAvatarUrl(user.getString("RELATED_ORGANIZATION_CUID"));
		info.setOrgCode(user.getString("ORGANIZATION_NAME"));
		info.setTitle(user.getString("EMAIL"));
		// MOBILE_PHONE goes into the cityName slot, which onCreate reads back as the mobile.
		info.setCityName(user.getString("MOBILE_PHONE"));
		MainApp.setUserInfo(info);
		SecretInfo token = new SecretInfo();
		token.setToken(response.getString("token"));
		MainApp.setSecretInfo(token);
		// getIntValue yields 0 when CAR_ID is absent, so car data is stored only for a real id,
		// and the previous CarInfo is kept otherwise.
		if (user.getIntValue("CAR_ID") != 0) {
			CarInfo car = new CarInfo();
			car.setPlateNumber(user.getString("BRAND_LOGO"));
			car.setColor(user.getString("BRAND_NAME"));
			car.setVin(user.getString("TYPE_NAME"));
			car.setModel(user.getString("CAR_NAME"));
			car.setRemark(user.getString("CAR_IMG"));
			car.setBrand(user.getString("CAR_ID"));
			car.setSeats(user.getIntValue("CYLINDER_COUNT"));
			car.setYear(user.getIntValue("FIRST_MAINTENANCE_KM"));
			car.setMileage(user.getIntValue("PERIOD_MAINTENANCE_KM"));
			car.setDisplacement(user.getIntValue("PERIOD_MAINTENANCE_MONTH"));
			MainApp.setCarInfo(car);
		}
		Toast.makeText(act, "修改成功", Toast.LENGTH_SHORT).show();
		act.finish();
	}

	/**
	 * 发送验证码
	 */
	private void sendSmsCode(String smsCode, int priority) {
		// The smsCode parameter carries the mobile number and is sent as "mobile". Both callers
		// pass the mobile field.
		String url = MainApp.getAppServerUrl() + "/UserAction/updatePasswordSmsCode.do";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", smsCode);
		RequestOptions options = new RequestOptions(url, map);
		// Retries are off, so a timed-out request does not trigger a second SMS.
		options.shouldRetry = false;
		options.priority = priority;
		VolleyHttpUtils.post(this, options, responseHandler);
	}

	/**
	 * 切换到步骤2
	 */
	static void showStepTwo(MineUpdatePswAct act) {
		act.stepOneView.setVisibility(View.GONE);
		act.stepTwoView.setVisibility(View.VISIBLE);
		act.stepTwoTab.setTextColor(act.getResources().getColor(R.color.setting_psw_active_tab));
		act.stepOneTab.setTextColor(act.getResources().getColor(R.color.setting_psw_unactive_tab));
	}

	/**
	 * 是否为11位手机号
	 */
	static boolean isMobile(String s) {
		// Matches 11 digits starting with 1, for example "13800000000". A 10-digit value or one
		// starting with 2 fails, and a null argument makes matcher throw NullPointerException.
		return Pattern.compile("^(1)\\d{10}$").matcher(s).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_updatepsw_content);
		setTitleText("修改密码");
		userInfo = MainApp.getUserInfo();
		// With no user info, mobile stays null, and onCreate finishes further down.
		if(userInfo!=null)
		mobile = userInfo.getCityName();
		bindView = findViewById(R.id.mine_update_psw_step_one_mobile_layout);
		unbindView = findViewById(R.id.mine_update_psw_step_one_email_layout);
		stepOneView = findViewById(R.id.mine_update_psw_step_one_layout);
		stepTwoView = findViewById(R.id.mine_update_psw_step_two_layout);
		maskedMobileView = (TextView) findViewById(R.id.mine_updatepassword_mobile);
		accountText = (TextView) findViewById(R.id.mine_update_psw_email);
		stepOneTab = (TextView) findViewById(R.id.mine_frame_tableRow0);
		stepTwoTab = (TextView) findViewById(R.id.mine_frame_tableRow1);
		sendCodeButton = (Button) findViewById(R.id.mine_update_psw_step_one_send_sms_code);
		resendCodeButton = (Button) findViewById(R.id.mine_update_psw_step_one_resend_sms_code);
		resendCodeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.mine_update_psw_step_one_next_btn);
		submitButton = (Button) findViewById(R.id.mine_update_psw_step_two_submit);

		/** 原用户密码 **/
		oldPasswordInput = (EditText) findViewById(R.id.mine_update_psw_step_one_password_input);

		// 步骤2
		mobileInput = (EditText) findViewById(R.id.mine_update_psw_step_two_mobile_input);
		mobileInput.addTextChangedListener(new NewPswWatcher(this));
		smsCodeInput = (EditText) findViewById(R.id.mine_update_psw_step_two_code_input);
		newPasswordInput = (EditText) findViewById(R.id.mine_update_psw_step_two_password_input);
		newPasswordInput.addTextChangedListener(new ConfirmPswWatcher(this));
		confirmPasswordInput = (EditText) findViewById(R.id.mine_update_psw_step_two_repeat_password_input);
		confirmPasswordInput.addTextChangedListener(new ConfirmPswMatchWatcher(this));

		stepOneView.setVisibility(View.VISIBLE);
		stepTwoView.setVisibility(View.GONE);
		stepOneTab.setTextColor(getResources().getColor(R.color.setting_psw_active_tab));
		stepTwoTab.setTextColor(getResources().getColor(R.color.setting_psw_unactive_tab));

		// The screen is built first and then closed when no user is stored.
		if (userInfo == null) {
			finish();
			return;
		}
		if (org.apache.commons.lang3.StringUtils.isNotBlank(userInfo.getCityName())) {
			bindView.setVisibility(View.VISIBLE);
			unbindView.setVisibility(View.GONE);
			// Needs at least 3 characters. For example "13812345678" becomes "138****5678". A
			// value shorter than 7 is clamped, so "13812" becomes "138****".
			StringBuffer maskedMobile = new StringBuffer(userInfo.getCityName());
			maskedMobile.replace(3, 7, "****");
			maskedMobileView.setText(maskedMobile.toString());
			// 第一步密码框监听
			oldPasswordInput.addTextChangedListener(new PhoneInputWatcher(this));
		} else {
			bindView.setVisibility(View.GONE);
			unbindView.setVisibility(View.VISIBLE);
			accountText.setText(userInfo.getEmail());
			smsCodeInput.addTextChangedListener(new CodeInputWatcher(this));
		}
	}

	@Override
	public void onClick(View view) {
		// 发送验证码
		if (view == sendCodeButton) {
			// Send and resend differ only in their priority values, 1111 and 1112. Their responses
			// reach the same handler.
			sendSmsCode(mobile, 1111);
		}
		// 重发验证码
		else if (view == resendCodeButton) {
			sendSmsCode(mobile, 1112);
		}
		// 下一步：验证验证码
		else if (view == nextButton) {
			// Sends the mobile together with the current value of the smsCode field, under
			// priority 2222.
			String url = MainApp.getAppServerUrl() + "/UserAction/updatePasswordValidateSmsCode.do";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			map.put("smscode", smsCode);
			RequestOptions options = new RequestOptions(url, map);
			options.shouldRetry = false;
			options.priority = 2222;
			VolleyHttpUtils.post(this, options, responseHandler);
		}
		// 提交修改密码
		else if (view == submitButton) {
			String url = MainApp.getAppServerUrl() + "/UserAction/updatePassword.do";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			// password is read from the field at click time, and the request goes out under
			// priority 3333.
			map.put("password", password);
			RequestOptions options = new RequestOptions(url, map);
			options.shouldRetry = false;
			options.priority = 3333;
			VolleyHttpUtils.post(this, options, responseHandler);
		}
	}
}
