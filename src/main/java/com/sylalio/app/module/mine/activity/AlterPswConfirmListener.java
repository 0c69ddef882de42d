/*
 * Validates the new-password form of MineAlterPsw on click. Both fields are trimmed and must be
 * non-empty and equal before activity.updatePassword is called with the password and
 * activity.mobile. Each failed check shows its own short toast instead.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;
import android.widget.Toast;

final class AlterPswConfirmListener implements View.OnClickListener {
	final MineAlterPsw activity;

	AlterPswConfirmListener(MineAlterPsw activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		// The checks run in order, so an empty first field is reported before an empty or
		// mismatched confirmation. Whitespace-only input counts as empty.
		if(!activity.passwordEdit.getText().toString().trim().equals("")){
			if(!activity.confirmPasswordEdit.getText().toString().trim().equals("")){
				if(activity.passwordEdit.getText().toString().trim().equals(activity.confirmPasswordEdit.getText().toString().trim())){
					activity.updatePassword(activity.passwordEdit.getText().toString().trim(), activity.mobile);
				}else{
					Toast.makeText(activity, "密码不一致...", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(activity, "请确认新密码", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity, "密码不能为空...", Toast.LENGTH_SHORT).show();
		}
	}
}
