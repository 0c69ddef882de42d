package com.telbelio.android.common.widget.popupwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Focusable popup, full width and as tall as its content until the caller sets a size. A tap
 * outside or the back key closes it.
 */
public class MyPopupWin extends PopupWindow {

	public MyPopupWin(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Drops the popup down from the anchor's bottom-left corner.
	 */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void showBelow(View anchor) {
		show(anchor);
	}
}
