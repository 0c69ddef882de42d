/*
 * Per-row holder that CommentListAdapter fills once on inflate and rebinds on reuse. position
 * records the row last bound, and the holder is also the tag of the image grid, reply button and
 * appeal button.
 */
package com.sylalio.app.module.order.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbelio.android.common.widget.list.NestGridView;
import com.sylalio.app.module.common.view.StarView;

final class CommentHolder {
	
	final OrderTypeCommentListView listView;
	
	CommentHolder(OrderTypeCommentListView view) {
		this.listView = view;
	}
	
	int position;
	
	TextView userName;
	TextView commentTime;
	StarView rating;
	
	TextView serviceItemNames;
	TextView serviceEndTime;
	
	View imageSection;
	NestGridView imageGrid;
	
	CommentImageAdapter imageAdapter;
	
	TextView content;
	
	View replySection;
	TextView replyContent;
	
	View noReplySection;
	Button replyButton;
	
	Button appealButton;
	
}
