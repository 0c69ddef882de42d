/*
 * Handles the send-SMS reply during registration. The mask is dismissed, then success announces
 * the SMS and starts a RegisterCountDownTimer, while failure shows the server's msg.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class RegisterSmsHandler extends Handler {
    final RegisterAct registerAct;

    RegisterSmsHandler(RegisterAct paramRegisterAct) {
        this.registerAct = paramRegisterAct;
    }

    public final void handleMessage(Message msg) {
        MaskHelper.dismiss(this.registerAct);
        JSONObject response = JSONObject.parseObject(msg.getData().getString("response"));
        // A fresh timer replaces countdownThread on each reply but runs only after a successful
        // send, so a failed request does not lock the resend button.
        this.registerAct.countdownThread = new RegisterCountDownTimer(this.registerAct);
        if (response.getBooleanValue("success")) {
            Toast.makeText(this.registerAct, "短信正发送至您手机...", Toast.LENGTH_SHORT).show();
            this.registerAct.countdownThread.start();
        } else {
            String message = response.getString("msg");
            Toast.makeText(this.registerAct, message, Toast.LENGTH_SHORT).show();
        }
    }
}
