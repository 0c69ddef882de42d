package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

/**
 * Routes replies by message.what: 1 goes to verification and 2 to the password update. Other values are
 * ignored, and no mask is dismissed here.
 */
final class ForgetPswDispatchHandler extends Handler {
    final ForgetPswAct forgetPswAct;

    ForgetPswDispatchHandler(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void handleMessage(Message message) {
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        JSONObject.parseObject(response.getString("params"));
        switch (message.what) {
            case 1:
                ForgetPswAct.handleVerifyResult(this.forgetPswAct, response);
                break;
            case 2:
                ForgetPswAct.handleUpdatePasswordResult(this.forgetPswAct, response);
                break;
        }
    }
}
