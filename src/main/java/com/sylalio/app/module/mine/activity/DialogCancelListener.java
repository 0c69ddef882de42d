/*
 * Click handler for a MineOrderDetailAct popup that only closes the given PopupState and takes no
 * other action.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

import com.telbelio.android.common.popup.PopupState;

final class DialogCancelListener implements View.OnClickListener {
	private final PopupState dialog;
	final MineOrderDetailAct activity;

	DialogCancelListener(MineOrderDetailAct activity, PopupState dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
