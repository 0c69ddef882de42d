/*
 * Animation listener that closes the dialog's PopupWindow when PopupDialog.dismiss's exit
 * animation ends, so the window stays up while its content animates out.
 */
package com.telbelio.android.common.utils;

import android.view.animation.Animation;

final class DialogAnimationListener implements Animation.AnimationListener {
	final PopupDialog dialog;

	DialogAnimationListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.popupWindow.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
