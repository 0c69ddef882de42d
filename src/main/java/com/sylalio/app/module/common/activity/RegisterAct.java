/*
 * Runs a two-step sign-up. In step one, the user must accept the agreement and enter a valid phone
 * number, which is then stored in mobile and sent to request an SMS code. showStepTwo hides step
 * one, wires the verify and resend buttons, and starts a countdown. Verify posts the registration
 * with mobile as the username, and resend asks again for a code for the same mobile. onDestroy
 * cancels the countdown if one was started.
 */
package com.sylalio.app.module.common.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册Activity
 */
public class RegisterAct extends BaseActionBarReturnAct implements View.OnClickListener {
    
    private static final String registerSmsCodeUrl = MainApp.getAppServerUrl() + "/UserAction/registerSmsCode.do";
    
    private static final String registerUrl = MainApp.getAppServerUrl() + "/UserAction/register.do";
    
    private Button sendCodeButton;
    
    Button verifyCodeButton;
    
    Button resendCodeButton;
    
    private EditText phoneEdit;
    
    EditText passwordEdit;
    
    private CheckBox agreeCheckBox;
    
    LinearLayout stepOneLayout;
    
    LinearLayout stepTwoLayout;
    
    TextView countdownText;
    
    private TextView agreementText;
    
    String mobile;
    
    /**
     * Null until showStepTwo runs, so onDestroy checks it first.
     */
    RegisterCountDownTimer countdownThread;
    
    /**
     * Always ends up non-null, because onCreate falls back to the home activity's class name when
     * the extra is missing.
     */
    String targetActName;
    
    private Handler sendSmsHandler = new RegisterResultHandler(this);
    
    private Handler resendSmsHandler = new RegisterSmsHandler(this);
    
    private Handler registerHandler = new RegisterLoginHandler(this);
    
    /**
     * 进入第二步：填写密码，并开始倒计时
     */
    static void showStepTwo(RegisterAct act) {
        // Step two's views are looked up here and not in onCreate, so verifyCodeButton,
        // resendCodeButton, passwordEdit and countdownText stay null until this method runs.
        act.stepOneLayout = (LinearLayout)act.findViewById(R.id.llayout_step_one);
        act.stepOneLayout.setVisibility(View.GONE);
        act.stepTwoLayout = (LinearLayout)act.findViewById(R.id.llayout_step_two);
        act.stepTwoLayout.setVisibility(View.VISIBLE);
        act.verifyCodeButton = (Button)act.findViewById(R.id.btn_verify_sms);
        act.verifyCodeButton.setOnClickListener(act);
        act.resendCodeButton = (Button)act.findViewById(R.id.btn_resend_sms);
        act.resendCodeButton.setOnClickListener(act);
        // The field named passwordEdit is bound to the view with id et_sms_code, and the verify
        // branch of onClick reads its text as the password.
        act.passwordEdit = (EditText)act.findViewById(R.id.et_sms_code);
        act.countdownText = (TextView)act.findViewById(R.id.txt_countdown);
        act.countdownThread = new RegisterCountDownTimer(act);
        act.countdownThread.start();
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_sms) {
            // When the agreement box is unchecked, the whole branch is skipped with no message
            // shown.
            boolean flag = !agreeCheckBox.isChecked();
            if (!flag) {
                flag = phoneEdit.getText().toString().trim() == null || phoneEdit.getText().toString().trim().equals("");
                if (flag) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Length is checked before the pattern. "1390000000" has ten digits and fails
                    // here, while "16900000000" has eleven digits and fails only at the pattern.
                    flag = phoneEdit.getText().toString().trim().length() != 11;
                    if (flag) {
                        Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
                    } else {
                        String mobiles = phoneEdit.getText().toString().trim();
                        // The number must start with 13, 15 or 18 followed by nine more digits,
                        // which makes eleven in total, so it agrees with the length check above.
                        Pattern p = Pattern.compile("^(13|15|18)\\d{9}$");
                        Matcher m = p.matcher(mobiles);
                        flag = !m.matches();
                        if (flag) {
                            Toast.makeText(this, "手机号码不合法", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // flag is false only when every check has passed. Only then is mobile stored, and
                // the resend and register requests later depend on it.
                if (!flag) {
                    // 验证通过，第一步发送短信
                    mobile = phoneEdit.getText().toString().trim();
                    Log.e("RegisterAct", registerSmsCodeUrl);
                    MaskHelper.show(this, "正在向服务器发送请求....");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", mobile);
                    Log.e("RegisterAct", params.toString());
                    VolleyHttpUtils.post(this, new RequestOptions(registerSmsCodeUrl, params), sendSmsHandler);
                }
            }
        }
        // The checks in onClick are separate ifs rather than else-ifs. Each view id matches at
        // most one of them.
        if (view.getId() == R.id.btn_verify_sms) {
            boolean flag = passwordEdit.getText().toString().trim() == null || passwordEdit.getText().toString().trim().equals("");
            if (flag) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // 提交注册请求
                MaskHelper.show(this, "正在注册并登录....");
                Map<String, String> params = new HashMap<String, String>();
                // The phone number saved in step one is used as the username. The request is not
                // retried.
                params.put("username", mobile);
                params.put("password", passwordEdit.getText().toString().trim());
                params.put("isEncrypt", "false");
                params.put("tokenKey", MainApp.deviceId);
                RequestOptions options = new RequestOptions(registerUrl, params);
                options.shouldRetry = false;
                VolleyHttpUtils.post(this, options, registerHandler);
            }
        }
        if (view.getId() == R.id.btn_resend_sms) {
            Log.e("RegisterAct", registerSmsCodeUrl);
            MaskHelper.show(this, "正在向服务器发送请求....");
            Map<String, String> params = new HashMap<String, String>();
            // The resend uses the stored mobile, not the current text of the phone field, so later
            // edits to that field are ignored.
            params.put("mobile", mobile);
            Log.e("RegisterAct", params.toString());
            VolleyHttpUtils.post(this, new RequestOptions(registerSmsCodeUrl, params), resendSmsHandler);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k_c_activity_register);
        setTitleText("快速注册");
        // 获取跳转的目标Act
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetActName = bundle.getString("toActName");
        }
        if (targetActName == null) {
            targetActName = "com.sylalio.app.module.home.activity.HomeAct";
        }
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        sendCodeButton = (Button)findViewById(R.id.btn_send_sms);
        sendCodeButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox)findViewById(R.id.cb_agreement);
        stepOneLayout = (LinearLayout)findViewById(R.id.llayout_step_one);
        stepTwoLayout = (LinearLayout)findViewById(R.id.llayout_step_two);
        // INVISIBLE hides step two but still keeps its space in the layout until showStepTwo makes
        // it visible.
        stepTwoLayout.setVisibility(View.INVISIBLE);
        
        agreementText = (TextView)findViewById(R.id.txt_agreement);
        // Adds an underline to the agreement text through its Paint flags. The setFlags call
        // replaces any flags already set on that Paint.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.setTextColor(this.getResources().getColor(R.color.fonts_state));
    }

    @Override
    protected void onDestroy() {
        // The countdown only exists after step two has been shown.
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }
}
