/*
 * Handles the server reply to the SMS-code check of MineAlterPsw. It removes the loading mask and
 * parses the "response" bundle string as JSON. When success is true it moves the screen to the
 * password step; otherwise it toasts the reply's msg field.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class AlterPswResultHandler extends Handler {
	final MineAlterPsw activity;

	AlterPswResultHandler(MineAlterPsw activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(final Message msg) {
    	MaskHelper.dismiss(activity);
    	String result = msg.getData().getString("response");
    	JSONObject objJson = JSONObject.parseObject(result);
		if(objJson.getBooleanValue("success")){
			activity.showPasswordStep();
		}else{
        	String returnMsg = objJson.getString("msg");
        	Toast.makeText(activity, returnMsg, Toast.LENGTH_SHORT).show();
		}
    }
}
