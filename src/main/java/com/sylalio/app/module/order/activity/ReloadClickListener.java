package com.sylalio.app.module.order.activity;

import android.view.View;

/**
 * Opens the filter popup of the activity it was built with, whichever view is clicked.
 */
final class ReloadClickListener implements View.OnClickListener {
        final BaseOrderAct activity;
        ReloadClickListener(BaseOrderAct activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
                activity.showFilterWin();
        }

}
