/*
 * Confirm button of a MineOrderDetailAct popup. It first calls the static confirmReceive for the
 * stored activity and then dismisses the PopupState.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

import com.telbelio.android.common.popup.PopupState;

final class DialogConfirmListener implements View.OnClickListener {
	private final PopupState dialog;
	final MineOrderDetailAct activity;

	DialogConfirmListener(MineOrderDetailAct activity, PopupState dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		MineOrderDetailAct.confirmReceive(this.activity);
		this.dialog.dismiss();
	}
}
