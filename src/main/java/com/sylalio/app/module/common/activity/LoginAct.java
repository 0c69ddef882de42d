/*
 * Shows the login form and posts the username, password and device token to the server.
 * loginInProgress blocks a second submit from either the login button or the Enter key. It is set
 * in doLogin and cleared only through clearLoginBusy, so it stays set until that method is called.
 * The register and forgot-password links open their screens with ActivityNavigator.start.
 */
package com.sylalio.app.module.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginAct extends BaseActionBarAct implements View.OnClickListener, View.OnKeyListener {
    private EditText usernameEdit;
    
    private EditText passwordEdit;
    
    private Button loginButton;
    
    private TextView registerText;
    
    private TextView forgotPswText;
    
    TextView hintText;
    
    /**
     * The handler gets a reference to this activity, and all login replies go through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new LoginResultHandler(this);
    
    /**
     * The value of the "toActName" extra. It is null when the activity was started without extras.
     */
    String toActName;
    
    String username;
    
    private synchronized void markLoginBusy() {
        loginInProgress = true;
    }
    
    /**
     * 清除登录中标志
     */
    final synchronized void clearLoginBusy() {
        // Package-visible so that code outside this class can re-enable login. Until it is called,
        // every further button press or Enter key is ignored.
        loginInProgress = false;
    }
    
    private boolean loginInProgress = false;
    
    private void doLogin() {
        // The flag is raised before the request is built, so a second event arriving while this
        // one is being handled is already blocked.
        markLoginBusy();
        MaskHelper.show(this, "正在登录，请稍侯……");
        Map<String, String> params = new HashMap<String, String>();
        username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        
        params.put("username", username);
        params.put("password", password);
        // The password is sent as typed, with isEncrypt "false", and the device id goes along as
        // tokenKey.
        params.put("isEncrypt", "false");
        params.put("tokenKey", MainApp.deviceId);
        params.put("loginType", "carstation");
        RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + "/json/login.do", params);
        options.shouldRetry = false;
        VolleyHttpUtils.post(this, options, loginHandler);
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            if (!loginInProgress) {
                doLogin();
            }
        } else if (v.getId() == R.id.txt_register) {
            // 跳转到注册页面
            ActivityNavigator.start(this, RegisterAct.class, null);
        } else if (v.getId() == R.id.txt_forgetpsw) {
            // 跳转到找回密码页面
            ActivityNavigator.start(this, ForgetPswAct.class, null);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k_c_activity_login);
        
        // 获取bundle以及其中的toActName
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            toActName = bundle.getString("toActName");
        }
        usernameEdit = (EditText)findViewById(R.id.login_usernamne);
        List<UserInfo> list = MainApp.getUserHistory();
        if (list != null && list.size() > 0) {
            // The last entry in the history list is taken as the most recent user, and its phone
            // number prefills the username. An empty or null history leaves the field blank.
            UserInfo lastUser = list.get(list.size() - 1);
            usernameEdit.setText(lastUser.getPhone());
        }
        passwordEdit = (EditText)findViewById(R.id.login_pwd_et);
        hintText = (TextView)findViewById(R.id.login_hint);
        // The hint comes from an optional "msg" extra and is null when that extra is not present.
        hintText.setText(getIntent().getStringExtra("msg"));
        passwordEdit.setOnKeyListener(this);
        loginButton = (Button)findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        registerText = (TextView)findViewById(R.id.txt_register);
        registerText.setOnClickListener(this);
        forgotPswText = (TextView)findViewById(R.id.txt_forgetpsw);
        forgotPswText.setOnClickListener(this);
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.login_pwd_et) {
            // onKey fires for both key down and key up. The flag set in doLogin on the first event
            // keeps the second one from logging in again.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!loginInProgress) {
                    Log.i("LoginAct", "点击回车");
                    doLogin();
                }
            }
        }
        // Returning false lets the password field process the key in its normal way.
        return false;
    }
    
}
