/*
 * Key listener on the dialog's root view: back dismisses only when config.cancelable is set, and
 * returning true consumes every key, back included.
 */
package com.telbelio.android.common.utils;

import android.view.KeyEvent;
import android.view.View;

final class DialogKeyListener implements View.OnKeyListener {
	final PopupDialog dialog;

	DialogKeyListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && dialog.config.cancelable) {
			dialog.dismiss();
		}
		return true;
	}
}
