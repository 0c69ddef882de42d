package com.telbelio.android.common.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import com.telbelio.android.common.utils.PopupDialog;

public final class PopupState {
    public PopupWindow popupWindow;

    public View contentView;

    public boolean shown;
    private int offsetX = 0;
    private int offsetY = 0;

    public int gravity;
    public boolean touchable = true;
    /**
     * When false, neither the back key nor a background tap closes the dialog.
     */
    public boolean cancelable = true;

    /**
     * Only the content is set here. The window, anchor and the other public fields are filled in
     * by the caller.
     */
    public PopupState(View contentView) {
        this.contentView = contentView;
    }

    public View anchorView;
    public PopupDialog helper;
    public DialogInterface.OnDismissListener style;
    public Context context;

    /**
     * Does nothing until popupWindow is assigned, and it does not reset shown.
     */
    public final void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Lays the shown content out again; does nothing before show.
     */
    public final void refresh() {
        if (helper != null) {
            helper.refresh();
        }
    }
}
