/*
 * Log sink that closes the owning comment list's reply popup on every call and ignores any data
 * passed to it.
 */
package com.sylalio.app.module.order.view;

import com.telbelio.android.common.logging.LogSink;

final class CommentDismissCallback implements LogSink {
	
	final OrderTypeCommentListView view;
	
	CommentDismissCallback(OrderTypeCommentListView view) {
		this.view = view;
	}

	@Override
	public final void log(Object... datas) {
		view.replyPopup.dismiss();
	}
	
}
