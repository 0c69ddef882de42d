/*
 * Handles the SMS code verification reply during registration. After the mask is dismissed,
 * success moves to the second step through RegisterAct.showStepTwo, and failure toasts the
 * server's msg.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class RegisterResultHandler extends Handler {
    final RegisterAct registerAct;

    RegisterResultHandler(RegisterAct registerAct) {
        this.registerAct = registerAct;
    }

    public final void handleMessage(Message msg) {
        MaskHelper.dismiss(this.registerAct);
        JSONObject response = JSONObject.parseObject(msg.getData().getString("response"));
        if (response.getBooleanValue("success")) {
            // The activity is passed in explicitly because showStepTwo is called as a static
            // method.
            RegisterAct.showStepTwo(this.registerAct);
        } else {
            String message = response.getString("msg");
            Toast.makeText(this.registerAct, message, Toast.LENGTH_SHORT).show();
        }
    }
}
