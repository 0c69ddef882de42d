/*
 * Holds one image cell's NetworkImageView and the position it was last bound to, stored as the
 * cell's tag.
 */
package com.sylalio.app.module.order.view;

import com.android.volley.toolbox.NetworkImageView;

final class CommentImageHolder {
	
	final OrderTypeCommentListView listView;
	
	CommentImageHolder(OrderTypeCommentListView view) {
		this.listView = view;
	}
	
	int position;
	
	NetworkImageView image; 
	
}
