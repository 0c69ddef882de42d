/*
 * Copies the trimmed new-password text into the activity's savedToken on every edit.
 * ForgetPswConfirmWatcher later compares the confirm field against that value.
 */
package com.sylalio.app.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgetPswPasswordWatcher implements TextWatcher {
    final ForgetPswAct forgetPswAct;

    ForgetPswPasswordWatcher(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence arg0, int arg1,
                                        int arg2, int arg3) {
    }

    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // No button state changes here, so the submit button is updated only by edits to the
        // confirm field.
        this.forgetPswAct.savedToken = arg0.toString().trim();
    }

}
