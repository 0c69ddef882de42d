/*
 * Shows a two-button confirmation dialog built from a JSON config, and shares its state with the
 * click listeners and response handler in this package, which decide what happens after a choice.
 * show reads the text, the CLOSE flag and one action string per button. It keeps the target class
 * and extras so later callbacks can start that activity.
 */
package com.sylalio.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.utils.PopupDialog;
import com.sylalio.app.manager.JSMgr;
import com.sylalio.app.view.dialog.MyDialog;

public final class DialogAction {
	Context context; 
	PopupState dialog;
	JSMgr jsMgr;
	/**
	 * Set to "NO" or "YES" by the listeners just before it is sent as the "click" request
	 * parameter.
	 */
	String clickResult; 
	Class targetClass; 
	Bundle extras; 
	private JSONObject dialogConfig;
	/**
	 * Receives replies to dialog button requests and reads this instance's target and extras.
	 */
	Handler handler = new DialogResponseHandler(this); 
	
	public DialogAction(Context c, JSMgr jsMgr) {
		this.context = c;
		this.jsMgr = jsMgr;
	}
	
	/**
	 * Returns true once the popup is handed off. Any exception is printed and false is returned,
	 * and JSMgr then navigates without a dialog.
	 */
	public final boolean show(JSONObject dialogConfig, Class targetClass, Bundle extras) {
		try {
			this.dialogConfig = dialogConfig;
			this.targetClass = targetClass;
			this.extras = extras;
			String title = dialogConfig.getString("TITLE");
			String body = dialogConfig.getString("BODY");
			String ltext = dialogConfig.getString("LTEXT");
			String rtext = dialogConfig.getString("RTEXT");
			// A missing CLOSE key yields false, which is stored as touchable.
			boolean canCancel = dialogConfig.getBooleanValue("CLOSE");
			// Either action string may be null or blank; the listeners then skip their JSON
			// handling.
			String ldata = dialogConfig.getString("LClick");
			String rdata = dialogConfig.getString("RClick");
			MyDialog dialogView = new MyDialog(this.context);
			dialogView.setTitle(title);
			dialogView.setBody(body);
			dialogView.setLeftButton(ltext, new LeftClickListener(this, ldata));
			dialogView.setRightButton(rtext, new RightClickListener(this, rdata));
			this.dialog = new PopupState(dialogView);
			this.dialog.touchable = canCancel;
			PopupDialog.show(this.context, this.dialog);
			return true;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return false;
	}
}
