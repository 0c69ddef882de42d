package com.telbelio.android.common.utils;

import android.view.View;

/**
 * Dismisses the dialog on a background tap; it is attached only when config.touchable and
 * config.cancelable are set.
 */
final class DialogClickListener implements View.OnClickListener {
	final PopupDialog dialog;

	DialogClickListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
