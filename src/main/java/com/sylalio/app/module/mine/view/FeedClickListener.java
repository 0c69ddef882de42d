/*
 * Submit button for feedback: a click calls submitFeedback only when isInputIncomplete returns
 * false, so incomplete input sends nothing.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;

final class FeedClickListener implements View.OnClickListener {
    final MineSettingFeedView feedView;

    FeedClickListener(MineSettingFeedView mineSettingFeedView) {
        this.feedView = mineSettingFeedView;
    }

    @Override
    public final void onClick(View v) {
        if (!this.feedView.isInputIncomplete()) {
            this.feedView.submitFeedback();
        }
    }
}
