package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

final class OrderDetailHandler extends Handler {
	final MineOrderDetailAct activity;

	OrderDetailHandler(MineOrderDetailAct activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(final Message msg) {
    	String response = msg.getData().getString("response");
    	JSONObject json = JSON.parseObject(response);
    	// msg.what picks the action. 1 passes the parsed JSON on. 12 finishes on success. 13 calls
    	// sendRefreshBroadcast and ensureHeaderView without checking success. Any other code runs
    	// sendRefreshBroadcast and then finishes on success.
    	switch (msg.what) {
		case 1: {
			MineOrderDetailAct.handleDetailResult(activity, json);
			break;
		}
		case 12: {
			if (json.getBooleanValue("success")) {
				activity.finish();
			} else {
				Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 13: {
			MineOrderDetailAct.sendRefreshBroadcast(activity);
			activity.ensureHeaderView();
			break;
		}
		default: {
			if (json.getBooleanValue("success")) {
				MineOrderDetailAct.sendRefreshBroadcast(activity);
				activity.finish();
			} else {
				Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		}
		}
    }
}
