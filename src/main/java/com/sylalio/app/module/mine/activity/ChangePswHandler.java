/*
 * Handles the reply to the password update. After removing the loading mask it parses the
 * "response" bundle string as JSON. On success it toasts a confirmation and finishes MineAlterPsw;
 * otherwise it toasts the msg field from the reply.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class ChangePswHandler extends Handler {
	final MineAlterPsw activity;

	ChangePswHandler(MineAlterPsw activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(final Message msg) {
    	MaskHelper.dismiss(activity);
    	String result = msg.getData().getString("response");
    	JSONObject objJson = JSONObject.parseObject(result);
		if(objJson.getBooleanValue("success")){
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		}else{
			String returnMsg=objJson.getString("msg");
        	Toast.makeText(activity, returnMsg, Toast.LENGTH_SHORT).show();
		}
    }
}
