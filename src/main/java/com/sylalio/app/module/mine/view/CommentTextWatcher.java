/*
 * Keeps a comment row's JSON in step with its text box: on each change it writes the full text
 * into CONTENT of the entry at holder.position and refreshes the remaining-character counter.
 */
package com.sylalio.app.module.mine.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

final class CommentTextWatcher implements TextWatcher {
	final CommentAdapter adapter;
	private CommentHolder holder;

	public CommentTextWatcher(CommentAdapter adapter, CommentHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int reuqestCode,
			int resultCode, int keyEvent) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start,
			int before, int count) {
		Log.i("boco", "postion" + this.holder.position);
		((JSONObject) this.adapter.getItem(this.holder.position)).put("CONTENT",
				sequence.toString());
		// The counter is 200 minus the current text length; 35 characters shows "还可以输入165个字".
		this.holder.wordCountView.setText("还可以输入"
				+ (200 - sequence.toString().length()) + "个字");
	}
}
