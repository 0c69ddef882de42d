/*
 * A feedback form. It inflates a layout, reads the current user once at construction, and shows a
 * login tip only to guests. submitFeedback sends the trimmed content, plus contact fields for
 * guests, as a POST to the feedback endpoint, with FeedSubmitHandler passed as the response
 * handler. isInputIncomplete holds the rule for which fields must be filled, and the click
 * listener is built around this view.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.EmojiUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MineSettingFeedView extends LinearLayout{
	Context context;
	EditText contentEdit;
	EditText nameEdit;
	EditText phoneEdit;
	EditText emailEdit;

	private View loginTipLayout;
	private Button submitButton;
	ProgressBar progressBar;
	UserInfo currentUser;
	/**
	 * Created with a reference to this view and passed to VolleyHttpUtils.post for every
	 * submission.
	 */
	Handler feedbackHandler = new FeedSubmitHandler(this);
	
	public MineSettingFeedView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_feed_back_view, this, true);
		
		contentEdit = (EditText) findViewById(R.id.feed_content_edit);
		loginTipLayout = findViewById(R.id.feed_login_tip_layout);
		submitButton = (Button) findViewById(R.id.feed_submit_button);
		progressBar = (ProgressBar) findViewById(R.id.feed_progress_bar);
		
		nameEdit = (EditText) findViewById(R.id.contact_name_edit);
		phoneEdit = (EditText) findViewById(R.id.contact_phone_edit);
		emailEdit = (EditText) findViewById(R.id.contact_email_edit);
		
		submitButton.setOnClickListener(new FeedClickListener(this));

		// Read only here, so a login or logout after construction changes neither the tip nor the
		// validation and submit rules.
		currentUser = MainApp.getUserInfo();
		if(currentUser == null) {
			loginTipLayout.setVisibility(View.VISIBLE);
		}else {
			loginTipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true and shows a hint when the required fields are not filled in.
	 * Guests must also leave a phone number or an e-mail address.
	 */
	Boolean isInputIncomplete() {
		// A guest needs non-blank content plus a phone number or an e-mail address. For example,
		// content "hi", no phone and e-mail "a@b" passes. A logged-in user needs only the content.
		if(currentUser == null) {
			if(!contentEdit.getText().toString().trim().equals("")
					&& (!phoneEdit.getText().toString().trim().equals("")
					|| !emailEdit.getText().toString().trim().equals(""))) {
				return false;
			}
		}else if(!contentEdit.getText().toString().trim().equals("")) {
			return false;
		}
		Toast.makeText(getContext(), "请完善内容...", Toast.LENGTH_SHORT).show();
		return true;
	}

	/**
	 * The progress bar is shown first. The emoji branch hides it again because no request is sent
	 * there.
	 */
	void submitFeedback() {
		progressBar.setVisibility(View.VISIBLE);
		String content = contentEdit.getText().toString().trim();
		// A logged-in user's contact fields are sent as empty strings, not left out of the
		// request.
		String userName = "";
		String phone = "";
		String email = "";
		if(currentUser == null) {
			userName = nameEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();
			email = emailEdit.getText().toString().trim();
		}
		// Content containing emoji is rejected before any request is built.
		if(EmojiUtils.containsEmoji(content)) {
			Toast.makeText(getContext(), "暂不支持表情反馈", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("feedbackContent", content);
			params.put("userName", userName);
			params.put("phone", phone);
			params.put("email", email);
			// The server base URL comes from MainApp and the form fields go as POST parameters.
			RequestOptions options = new RequestOptions(MainApp.getAppServerUrl()+"/UserAction/feedbackPost.do", params);
			VolleyHttpUtils.post(getContext(), options, feedbackHandler);
		}
	}

}
