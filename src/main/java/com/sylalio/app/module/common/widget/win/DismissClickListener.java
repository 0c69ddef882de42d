/*
 * Click listener that closes the title popup it was given; MyPopupTitleWin attaches one to its
 * header close button.
 */
package com.sylalio.app.module.common.widget.win;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    DismissClickListener(MyPopupTitleWin myPopupWin) {
        super();
        this.titleWin = myPopupWin;
    }

    final MyPopupTitleWin titleWin;

    @Override
    public final void onClick(View paramView) {
        this.titleWin.dismissPopup();
    }

}
