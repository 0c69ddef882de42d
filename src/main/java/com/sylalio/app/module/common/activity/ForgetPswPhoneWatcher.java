/*
 * Watches the phone number field of the password-reset screen. It stores the trimmed number in the
 * activity's mobile field and enables the send-code button only while the activity's mobile-number
 * check accepts that number.
 */
package com.sylalio.app.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgetPswPhoneWatcher implements TextWatcher {
    final ForgetPswAct forgetPswAct;

    ForgetPswPhoneWatcher(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit. The trimmed number is stored, and the send button is clickable with this
     * activity as listener only while isMobileNumber accepts it.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.forgetPswAct.mobile = s.toString().trim();
        // The check runs on the trimmed value, so leading or trailing spaces never block a number
        // that would otherwise be accepted.
        if (ForgetPswAct.isMobileNumber(this.forgetPswAct.mobile)) {
            this.forgetPswAct.sendCodeButton.setClickable(true);
            this.forgetPswAct.sendCodeButton.setOnClickListener(this.forgetPswAct);
            this.forgetPswAct.sendCodeButton.setBackgroundDrawable(ForgetPswPhoneWatcher.this.forgetPswAct.getResources().getDrawable(2130837655));
        } else {
            // Disabling leaves the earlier click listener in place, and clickability alone blocks
            // presses.
            this.forgetPswAct.sendCodeButton.setClickable(false);
            this.forgetPswAct.sendCodeButton.setBackgroundDrawable(ForgetPswPhoneWatcher.this.forgetPswAct.getResources().getDrawable(2130837657));
        }
    }
}
