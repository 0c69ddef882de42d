/*
 * Watches the SMS code field of the password-reset screen. On each edit it keeps the activity's
 * savedSmsCode in step with the input and switches the verify button between an enabled and a
 * disabled look.
 */
package com.sylalio.app.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang3.StringUtils;

final class ForgetPswCodeWatcher implements TextWatcher {
    final ForgetPswAct forgetPswAct;

    ForgetPswCodeWatcher(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The trimmed code is stored, but the blank check is given the raw text. The verify button therefore
     * follows the untrimmed input.
     */
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
        this.forgetPswAct.savedSmsCode = cs.toString().trim();
        if (StringUtils.isNotBlank(cs)) {
            this.forgetPswAct.verifyCodeButton.setClickable(true);
            // The activity itself is the click listener, so its onClick handles the verify press
            // once the button is enabled.
            this.forgetPswAct.verifyCodeButton.setOnClickListener(forgetPswAct);
            this.forgetPswAct.verifyCodeButton.setBackgroundDrawable(forgetPswAct.getResources().getDrawable(2130837655));
        } else {
            // Only clickability and background change here, and any listener set earlier stays
            // attached.
            this.forgetPswAct.verifyCodeButton.setClickable(false);
            this.forgetPswAct.verifyCodeButton.setBackgroundDrawable(forgetPswAct.getResources().getDrawable(2130837657));
        }
    }
}
