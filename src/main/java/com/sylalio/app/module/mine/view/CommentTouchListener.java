/*
 * Records which row's text box was touched: on release it copies the editor's position tag into
 * the adapter's focusPosition, and returns false so the editor still handles the touch.
 */
package com.sylalio.app.module.mine.view;

import android.view.MotionEvent;
import android.view.View;

final class CommentTouchListener  implements View.OnTouchListener {
	
	final CommentAdapter adapter;

	CommentTouchListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			adapter.focusPosition = (Integer) v
					.getTag();
		return false;
	}
}
