/*
 * Opens the cancel-order confirmation when the order adapter reports a cancel action. The first
 * argument must be the order's JSON. The popup state is stored in the view's shared dialogHelper
 * field, replacing any earlier one, so the button listeners built here can reach it through the
 * view.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.utils.PopupDialog;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.view.dialog.MyDialog;

final class OrderActionCallback implements LogSink {
	final OrderTypeListView orderView;

	OrderActionCallback(OrderTypeListView orderView) {
		this.orderView = orderView;
	}

	@Override
	public final void log(Object... metas) {
		// Any exception, such as a first argument that is not a JSONObject, is printed and
		// swallowed, so no dialog appears.
		try {
			if(metas != null && metas.length>0) {
				//获取点击JSON
				JSONObject jt = (JSONObject) metas[0];
				//创建自定义对话框
				Context context = orderView.getContext();
				MyDialog dialog = new MyDialog(context);
				MainApp.getStringMgr();
				dialog.setTitle(StringMgr.localize("OrderTypeListView_QXDD", "取消订单"));
				MainApp.getStringMgr();
				dialog.setBody(StringMgr.localize("OrderTypeListView_QRQXDD", "确定取消当前订单"));
				
				// The confirm button gets an OrderTypeItemClickListener carrying this order; the
				// "暂不" button gets an OrderTypeCloseClickListener.
				dialog.setLeftButton(orderView.getContext().getString(R.string.delete_dialog_confirm),
						new OrderTypeItemClickListener(orderView,jt));
				MainApp.getStringMgr();
				dialog.setRightButton(StringMgr.localize("OrderTypeListView_ZB", "暂不"), new OrderTypeCloseClickListener(orderView));

				//显示
				orderView.dialogHelper = new PopupState(dialog);
				PopupDialog.show(orderView.getContext(), orderView.dialogHelper);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
