/*
 * Runs a three-step password recovery screen: step one sends an SMS code to the phone number in
 * mobile, step two checks the typed code while a countdown runs, and step three submits the new
 * password. Only one of the three step layouts is visible at a time, and the step headers show the
 * active step in yellow and the others in grey. onCreate shows step one, ensureHeaderView switches
 * to step two and starts the timer, and handleVerifyResult switches to step three when the server
 * reports success. handleUpdatePasswordResult stores the returned user, token and optional car in
 * MainApp, then either opens the target activity or closes.
 */
package com.sylalio.app.module.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 找回密码
 */
public class ForgetPswAct extends BaseActionBarReturnAct implements View.OnClickListener {
    
    /**
     * The send and resend buttons both post to this address, so the server gets the same request
     * for a first send and a resend; only the response handler differs.
     */
    private static final String forgotSmsCodeUrl = MainApp.getAppServerUrl() + "/UserAction/forgotPasswordSmsCode.do";
    
    private static final String validSmsCodeUrl = MainApp.getAppServerUrl() + "/UserAction/validSmsCode.do";
    
    private static final String updatePasswordUrl = MainApp.getAppServerUrl() + "/UserAction/updatePassword.do";
    
    Button sendCodeButton;
    
    Button verifyCodeButton;
    
    Button resendCodeButton;
    
    Button submitButton;
    
    LinearLayout stepOneLayout;
    
    LinearLayout stepTwoLayout;
    
    LinearLayout stepThreeLayout;
    
    private EditText newPasswordEdit;
    
    private EditText phoneEdit;
    
    private EditText smsCodeEdit;
    
    private EditText confirmPasswordEdit;
    
    TextView stepOneText;
    
    TextView stepTwoText;
    
    TextView stepThreeText;
    
    /**
     * A fully qualified class name taken from the "toActName" extra. It is opened by reflection
     * after a successful password update, and it stays null when the extra is absent.
     */
    String targetActName;
    
    /**
     * The phone number sent with every request in onClick. It must already be set before any
     * button is pressed, because onClick reads it as it is and never fills it in.
     */
    String mobile;
    
    /**
     * Kept in a field so onDestroy can cancel it. It stays null until step two has been shown.
     */
    ForgetPswCountDownTimer countdownThread;
    
    /**
     * Each request type has its own handler instance, all bound to this activity. The submit
     * request reuses verifyHandler rather than having a separate handler.
     */
    private Handler sendSmsHandler = new ForgetPswResultHandler(this);
    
    private Handler verifyHandler = new ForgetPswDispatchHandler(this);
    
    private Handler resendSmsHandler = new ForgetPswSmsHandler(this);
    
    String savedSmsCode;
    
    String savedToken;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("找回密码");
        setContentView(R.layout.k_c_activity_forgetpsw);
        // 获取跳转的目标Act
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so targetActName is left null
        // in that case.
        if (bundle != null) {
            targetActName = bundle.getString("toActName");
        }
        // UI初始化
        // 第一步
        stepOneText = (TextView)findViewById(R.id.txt_step_one);
        stepTwoText = (TextView)findViewById(R.id.txt_step_two);
        stepThreeText = (TextView)findViewById(R.id.txt_step_three);
        stepOneLayout = (LinearLayout)findViewById(R.id.llayout_step_one);
        sendCodeButton = (Button)findViewById(R.id.btn_send_sms);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        phoneEdit.addTextChangedListener(new ForgetPswPhoneWatcher(this));
        // 第二步
        stepTwoLayout = (LinearLayout)findViewById(R.id.llayout_step_two);
        verifyCodeButton = (Button)findViewById(R.id.btn_verify_sms);
        resendCodeButton = (Button)findViewById(R.id.btn_resend_sms);
        resendCodeButton.setOnClickListener(this);
        smsCodeEdit = (EditText)findViewById(R.id.et_sms_code);
        smsCodeEdit.addTextChangedListener(new ForgetPswCodeWatcher(this));
        // 第三步
        stepThreeLayout = (LinearLayout)findViewById(R.id.llayout_step_three);
        submitButton = (Button)findViewById(R.id.btn_submit);
        newPasswordEdit = (EditText)findViewById(R.id.new_password);
        newPasswordEdit.addTextChangedListener(new ForgetPswPasswordWatcher(this));
        confirmPasswordEdit = (EditText)findViewById(R.id.confirm_password);
        confirmPasswordEdit.addTextChangedListener(new ForgetPswConfirmWatcher(this));
        // 显示第一步
        stepOneText.setTextColor(this.getResources().getColor(R.color.fonts_secondary_sub_yellow));
        stepTwoText.setTextColor(this.getResources().getColor(R.color.fonts_third_grey));
        stepThreeText.setTextColor(this.getResources().getColor(R.color.fonts_third_grey));
        // All three layouts are set explicitly so the screen always opens on step one, whatever
        // visibility the layout file declares.
        stepOneLayout.setVisibility(View.VISIBLE);
        stepTwoLayout.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.GONE);
    }
    
    /**
     * 进入第二步：填写短信验证码，并开始倒计时
     */
    final void ensureHeaderView() {
        // 第二步
        stepOneText.setTextColor(this.getResources().getColor(R.color.fonts_third_grey));
        stepTwoText.setTextColor(this.getResources().getColor(R.color.fonts_secondary_sub_yellow));
        stepThreeText.setTextColor(this.getResources().getColor(R.color.fonts_third_grey));
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        stepThreeLayout.setVisibility(View.GONE);
        // A new timer is created on each call. The field holds the latest one, which is the only
        // one onDestroy can cancel.
        countdownThread = new ForgetPswCountDownTimer(this);
        countdownThread.start();
    }
    
    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, except for submit, which is matched by reference
        // against the field assigned in onCreate.
        if (view.getId() == R.id.btn_send_sms) {
            MaskHelper.show(this, "正在向服务器发送请求....");
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", mobile);
            RequestOptions options = new RequestOptions(forgotSmsCodeUrl, params);
            VolleyHttpUtils.post(this, options, sendSmsHandler);
        } else if (view.getId() == R.id.btn_verify_sms) {
            // The code text is trimmed before the check, so input made only of spaces, such as "
            // ", becomes "" and shows the toast without sending a request.
            boolean flag = smsCodeEdit.getText().toString().trim() == null || smsCodeEdit.getText().toString().trim().equals("");
            if (flag) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("smsCode", smsCodeEdit.getText().toString().trim());
                RequestOptions options = new RequestOptions(validSmsCodeUrl, params);
                // The code check is posted with priority 1 and the password update with priority
                // 2. Neither is retried, so a failed verification is not sent to the server a
                // second time.
                options.priority = 1;
                options.shouldRetry = false;
                options.loadingText = "正在校验短信密码....";
                VolleyHttpUtils.post(this, options, verifyHandler);
            }
        } else if (view.getId() == R.id.btn_resend_sms) {
            MaskHelper.show(this, "正在向服务器发送请求....");
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", mobile);
            RequestOptions options = new RequestOptions(forgotSmsCodeUrl, params);
            // This resend is the same request as the first send, but the reply goes to
            // resendSmsHandler, so the response can be handled apart from the first send.
            VolleyHttpUtils.post(this, options, resendSmsHandler);
        } else if (view == submitButton) {
            // Only the new-password field is read and sent here. The confirm field is not compared
            // with it in this method.
            String newPassword = newPasswordEdit.getText().toString().trim();
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", mobile);
            params.put("password", newPassword);
            RequestOptions options = new RequestOptions(updatePasswordUrl, params);
            options.priority = 2;
            options.shouldRetry = false;
            options.loadingText = "正在提交....";
            VolleyHttpUtils.post(this, options, verifyHandler);
        }
    }
    
    /**
     * 短信验证码校验结果：通过后进入第三步
     */
    static void handleVerifyResult(ForgetPswAct act, JSONObject result) {
        // fastjson's getBooleanValue returns false when "success" is missing, so a reply without
        // that key takes the error branch and shows its "msg".
        if (result.getBooleanValue("success")) {
            act.stepOneText.setTextColor(act.getResources().getColor(R.color.fonts_third_grey));
            act.stepTwoText.setTextColor(act.getResources().getColor(R.color.fonts_third_grey));
            act.stepThreeText.setTextColor(act.getResources().getColor(R.color.fonts_secondary_sub_yellow));
            act.stepOneLayout.setVisibility(View.GONE);
            act.stepTwoLayout.setVisibility(View.GONE);
            act.stepThreeLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(act, result.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 修改密码结果：保存登录信息后跳转到目标Act
     */
    static void handleUpdatePasswordResult(ForgetPswAct act, JSONObject result) {
        // A missing "success" key reads as false and shows the generic error toast.
        if (result.getBooleanValue("success")) {
            Toast.makeText(act, "修改成功", Toast.LENGTH_SHORT).show();
            // The user record arrives as a JSON string inside "result" and has to be parsed a
            // second time before its fields can be read.
            JSONObject user = JSONObject.parseObject(result.getString("result"));
            UserInfo userInfo = new UserInfo();
            userInfo.setPhone(user.getString("USER_NAME"));
            userInfo.setUserName(user.getString("USER_NAME"));
            userInfo.setEmail(user.getString("USER_NAME"));
            userInfo.setCompany(user.getString("PASSWORD"));
            userInfo.setDepartment(user.getString("RELATED_DISTRICT_CUID"));
            userInfo.setRole(user.getString("DISTRICT_NAME"));
            userInfo.setAvatarUrl(user.getString("RELATED_ORGANIZATION_CUID"));
            userInfo.setOrgCode(user.getString("ORGANIZATION_NAME"));
            userInfo.setTitle(user.getString("EMAIL"));
            userInfo.setCityName(user.getString("MOBILE_PHONE"));
            // The user info is stored before the token, and the car info only afterwards. All
            // three are in MainApp before navigation starts.
            MainApp.setUserInfo(userInfo);
            SecretInfo tokenInfo = new SecretInfo();
            tokenInfo.setToken(result.getString("token"));
            MainApp.setSecretInfo(tokenInfo);
            // getIntValue returns 0 when CAR_ID is absent, so a user without a car id never
            // replaces the stored CarInfo.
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
            // A blank or null target just closes this screen. Otherwise the named class is loaded
            // by reflection, and this activity's own extras are passed on to it.
            if (StringUtils.isNotBlank(act.targetActName)) {
                try {
                    ActivityNavigator.startAndFinish(act, Class.forName(act.targetActName), act.getIntent().getExtras());
                } catch (ClassNotFoundException e) {
                    // An unknown class name is reported with a toast and the screen still closes,
                    // so the user is not left on a finished flow.
                    e.printStackTrace();
                    Toast.makeText(act, "参数错误！", Toast.LENGTH_SHORT).show();
                    act.finish();
                }
            } else {
                act.finish();
            }
        } else {
            Toast.makeText(act, "登录发生错误", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 校验手机号：1开头的11位数字
     */
    static boolean isMobileNumber(String mobiles) {
        // The pattern is a leading 1 followed by exactly ten digits. "10000000000" matches, while
        // a ten-digit or twelve-digit string, or one starting with 2, does not. The pattern is
        // compiled again on every call.
        return Pattern.compile("^(1)\\d{10}$").matcher(mobiles).matches();
    }

    @Override
    protected void onDestroy() {
        // The timer only exists once step two has been shown. It is cancelled before
        // super.onDestroy so it does not keep ticking against a destroyed screen.
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }
}
