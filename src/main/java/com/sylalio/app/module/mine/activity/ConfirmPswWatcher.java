/*
 * Stores the trimmed new-password text in the activity's password field on every edit.
 * ConfirmPswMatchWatcher reads that field, so the submit button state changes only when the
 * confirmation field is edited.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ConfirmPswWatcher implements TextWatcher {
	final MineUpdatePswAct activity;

	ConfirmPswWatcher(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(final CharSequence original, final int start, final int before, final int count) {
		activity.password = original.toString().trim();// 新密码
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
	}
}
