/*
 * A reply form meant to be placed in a popup, with a text box and confirm and cancel buttons. The
 * owner supplies LogSink listeners and an optional default text. On confirm, non-blank text is
 * passed to the confirm listener's log call. Blank text shows a toast instead and leaves the form
 * open. Cancel calls the cancel listener's log with no arguments.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

public class OrderTypeCommentListReplyFormView extends FrameLayout implements View.OnClickListener {

	private Button confirmButton;
	private Button cancelButton;
	private EditText contentEdit; 
	
	private LogSink confirmListener;
	private LogSink cancelListener;
	
	/**
	 * The layout is inflated with attachToRoot true, so the lookups below find its views through
	 * this frame.
	 */
	public OrderTypeCommentListReplyFormView(Context context) {
		super(context);
		
		final LayoutInflater mInflater = LayoutInflater.from(getContext());
		mInflater.inflate(2130903191, this, true);
		
		contentEdit = (EditText) findViewById(R.id.order_con_reply_content);
		
		confirmButton = (Button) findViewById(R.id.order_con_reply_confirmButton);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.order_con_reply_cancelButton);
		cancelButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// A button whose listener is unset does nothing. A null Editable leaves comment null. The
		// isBlank check decides between the toast and the confirm callback.
		if(v==confirmButton){
			if(confirmListener!=null){
				String comment = null;
				if(contentEdit.getText()!=null) {
					comment = contentEdit.getText().toString();
				}
				// isBlank treats null, empty and whitespace-only input alike, so none of them
				// reaches the confirm listener.
				if(org.apache.commons.lang3.StringUtils.isBlank(comment)) {
					Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_LONG).show();
				}else {
					confirmListener.log(comment);
				}
				
			}
		}else if(v==cancelButton){
			if(cancelListener!=null){
				cancelListener.log();
			}
		}
	}
	
	// ================================Getter/Setter==========================

	public void setDefaultContent(String reply) {
		// The owning popup reuses one form, so this replaces whatever text was left from the
		// previous use.
		contentEdit.setText(reply);
	}

	public void setOnCancelListener(LogSink cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public void setOnConfirmListener(LogSink confirmListener) {
		this.confirmListener = confirmListener;
	}
	
}
