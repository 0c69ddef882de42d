/*
 * Watches the confirm-password field and enables the submit button only while its text equals the
 * password that ForgetPswPasswordWatcher stores in savedToken.
 */
package com.sylalio.app.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

final class ForgetPswConfirmWatcher implements TextWatcher {
    final ForgetPswAct forgetPswAct;
    String text;

    ForgetPswConfirmWatcher(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s.toString();
        // The confirm text is compared untrimmed while savedToken is trimmed, so "abc " typed here
        // never matches "abc " in the password field. The check reruns only when the confirm field
        // is edited, so a later change to the password field leaves the button as it was.
        if (StringUtils.isNotBlank(this.forgetPswAct.savedToken) && this.text.equals(this.forgetPswAct.savedToken)) {
            this.forgetPswAct.submitButton.setClickable(true);
            this.forgetPswAct.submitButton.setOnClickListener(this.forgetPswAct);
            this.forgetPswAct.submitButton.setBackgroundDrawable(forgetPswAct.getResources().getDrawable(2130837655));
        } else {
            this.forgetPswAct.submitButton.setClickable(false);
            this.forgetPswAct.submitButton.setBackgroundDrawable(forgetPswAct.getResources().getDrawable(2130837657));
        }
    }
}
