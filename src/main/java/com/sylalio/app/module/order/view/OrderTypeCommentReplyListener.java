/*
 * Receives the typed reply as the first argument and either rejects it or sends it for the stored
 * list position.
 */
package com.sylalio.app.module.order.view;

import android.widget.Toast;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.utils.XmlCharChecker;

final class OrderTypeCommentReplyListener implements LogSink {

	final OrderTypeCommentListView owner;
	private final int position;
	private final OrderTypeCommentListReplyFormView replyForm;

	OrderTypeCommentReplyListener(OrderTypeCommentListView owner, int position, OrderTypeCommentListReplyFormView replyForm) {
		this.owner = owner;
		this.position = position;
		this.replyForm = replyForm;
	}
	
	@Override
	public final void log(Object... args) {
		String reply = (String) args[0];
		// Text with characters not allowed in XML gets a short toast saying emoji replies are not
		// supported, and nothing is sent.
		if (XmlCharChecker.containsInvalidXmlChar(reply)) {
			Toast.makeText(this.owner.getContext(), "暂不支持表情回复", Toast.LENGTH_SHORT).show();
		} else {
			this.owner.sendReply(this.position, (Integer) this.replyForm.getTag(), reply);
		}
	}
}
