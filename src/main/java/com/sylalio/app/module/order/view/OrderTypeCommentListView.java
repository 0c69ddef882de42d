/*
 * A pull-to-refresh list of station comments with paging, replying and image viewing. loadComments
 * GETs pages of ten, and handleCommentsResponse merges each into CommentListAdapter, with
 * nextStart tracking the next offset. Row buttons open one shared popup form, either for a reply
 * (type 2) or for a thank-you with preset text (type 3). sendReply POSTs a reply and carries the
 * type in the request priority. handleReplyResult and handleThanksResult both close the popup and
 * reload on success. Clicking an inner image grid opens an image wall; any other row click opens
 * the order detail.
 */
package com.sylalio.app.module.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.ScreenUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.MyPullToRefreshListView;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.activity.ImageWallAct;
import com.sylalio.app.module.common.bean.OptionItem;
import com.sylalio.app.module.order.activity.OrderDetailAct;
import com.sylalio.app.module.order.callback.OrderCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTypeCommentListView extends MyPullToRefreshListView implements View.OnClickListener,AdapterView.OnItemClickListener,OrderCallback {
	// ==============private==============
	@SuppressLint("HandlerLeak")
	Handler responseHandler = new OrderTypeCommentHandler(this);
	/**
	 * Registered in the constructor as the pull listener.
	 */
	private OnRefreshListener2<ListView> refreshListener4 = new OrderTypeCommentRefreshListener(this);
	
	/**
	 * Its comments array is grown in place by handleCommentsResponse.
	 */
	CommentListAdapter adapter3 ;
	
	// NOTE 下次从哪里开始
	int nextStart;
	
	
	/**
	 * Created on the first showReplyForm and reused after that; the result handlers dismiss it.
	 */
	MyPopupWin replyPopup;
	
	public OrderTypeCommentListView(Context context) {
		super(context);
		
		getRefreshableView().setDivider(getResources().getDrawable(2131296314));
		getRefreshableView().setDividerHeight(1);

		setNoDateText("没有评价");
		setErrorText("获取任务失败，请稍后再试");
		
		adapter3 = new CommentListAdapter(this);
		setAdapter(adapter3);
		
		setOnPull2RefreshListener(refreshListener4);
		setOnItemClickListener(this);
	}

	/**
	 * Pages of 10, where start 0 reloads. The map is sent once, as query params.
	 */
	private void loadComments(int start) {
		// 正在刷新
		showLoading();
		String requestUrl = MainApp.getAppServerUrl() + "/OrderAction/auth/stationComment.do";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(10));
		RequestOptions options = new RequestOptions(requestUrl, params);
		options.priority = 1;
		options.showLoading = false; 
		options.shouldRetry = false;
		options.params = params;
		
		VolleyHttpUtils.get(getContext(),options, responseHandler);
	}
	
	
	// --------------------------click event handler--------------------------------
	private void showReplyForm(int type, int commentId, String reply) {
		OrderTypeCommentListReplyFormView replyForm;
		if(replyPopup == null) {
			replyPopup = new MyPopupWin(getContext());
			replyForm = new OrderTypeCommentListReplyFormView(getContext());
			replyForm.setOnConfirmListener(new OrderTypeCommentReplyListener(this, type, replyForm));
			replyForm.setOnCancelListener(new CommentDismissCallback(this));
			
			final int[] screenSize = ScreenUtils.getScreenSize(getContext());
			// Width is the screen width minus 100 px, so a 1080 px screen gives 980 px.
			replyPopup.setWidth(screenSize[0] - 100);
			replyPopup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			
			replyPopup.setBackgroundDrawable(getResources().getDrawable(2130837671));
			replyPopup.setContentView(replyForm);
		}else {
			replyForm = (OrderTypeCommentListReplyFormView) replyPopup.getContentView();
		}
		// The form's tag records which comment the open form refers to.
		replyForm.setTag(commentId);
		replyForm.setDefaultContent(reply);
		// Shown near the top of this view, 200 px down.
		replyPopup.showAtLocation(this, Gravity.TOP, 0, 200);
	}
	
	void loadMoreComments() {
		loadComments(nextStart);
	}
	
	// type 作为请求码，回复结果按它区分
	void sendReply(int type, int commentId, String content) {
		// Unlike page loads, this request is a POST with retry turned on.
		String requestUrl = MainApp.getAppServerUrl() + "/OrderAction/auth/replyByStation.do";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("commentId", String.valueOf(commentId));
		params.put("content", content);
		RequestOptions options = new RequestOptions(requestUrl, params);
		// priority carries the type (2 for a reply, 3 for a thank-you).
		options.priority = type;
		options.showLoading = false;
		options.shouldRetry = true;
		
		VolleyHttpUtils.post(getContext(), options, responseHandler);
	}
	
	void handleCommentsResponse(JSONObject response) {
		if(response.getBooleanValue("success")) {
			JSONObject params = JSONObject.parseObject(response.getString("params"));
			// Start 0 clears the existing rows. Start 10 with limit 10 appends the page and sets
			// nextStart to 20.
			JSONArray items = adapter3.comments;
			if(items==null) {
				items = new JSONArray();
			}
			int start = params.getIntValue("start");
			// start 为 0 表示重新加载
			if(start==0) {
				items.clear();
			}
			nextStart = params.getIntValue("limit") + start;
			items.addAll(response.getJSONArray("result"));
			adapter3.setComments(items);
		}else {
			// Failure shows the server message and leaves the loaded rows in place.
			setErrorMsg(response.getString("msg"));
		}
	}
	
	void handleReplyResult(JSONObject response) {
		if(response.getBooleanValue("success")) {
			// Success closes the form and reloads from the first page. Failure toasts the message
			// and keeps the form open with its text.
			replyPopup.dismiss();
			loadComments(0);
		}else {
			Toast.makeText(getContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
	
	void handleThanksResult(JSONObject response) {
		if(response.getBooleanValue("success")) {
			replyPopup.dismiss();
			loadComments(0);
		}else {
			Toast.makeText(getContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	// -----------------------implements Method-----------------------------------
	@Override
	public final void onResult(Object... msg) {
		// Any arguments are ignored; every call reloads the first page.
		loadComments(0);
	}
	
	public final void refresh() {
		loadComments(0);
	}
	
	
	@Override
	public void onClick(View v) {
		CommentHolder holder = null;
		JSONObject item = null;
		
		int position = 0;
		
		int commentId = 0;
		
		switch (v.getId()) {
		case R.id.order_comment_reply_btn: {
			// The button's tag is the row's CommentHolder, which gives its position in adapter3.
			holder = (CommentHolder) v.getTag();
			position = holder.position;
			
			item = (JSONObject) adapter3.getItem(position);
			commentId = item.getIntValue("COMMENT_ID");
			
			showReplyForm(2, commentId, null);
			break;
		}
		case R.id.order_comment_appeal_btn: {
			holder = (CommentHolder) v.getTag();
			position = holder.position;
			
			item = (JSONObject) adapter3.getItem(position);
			commentId = item.getIntValue("COMMENT_ID");
			// The thank-you form opens with preset text that the user can edit before confirming.
			showReplyForm(3, commentId, "非常感谢您的评价，我们会做的更好！");
			
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject item;
		// A click from an inner image grid opens the image wall for that comment. Its
		// CommentHolder tag gives the row. An empty or missing IMG_LIST does nothing.
		if(parent.getId()==R.id.order_comment_image_grid) {
			CommentHolder holder = (CommentHolder) parent.getTag();
			parent.getTag();
			
			item = (JSONObject) adapter3.getItem(holder.position);
			
			JSONArray imgArray = item.getJSONArray("IMG_LIST");
			if(imgArray==null||imgArray.isEmpty()) {
				return;
			}
			Bundle args = new Bundle();
			
			if(imgArray!=null) {
				List<OptionItem> items = new ArrayList<OptionItem>();
				for (int i = 0; i < imgArray.size(); i++) {
					OptionItem opt = new OptionItem();
					JSONObject item2 = imgArray.getJSONObject(i);
					String type = item2.getString("type");
					
					String path = item2.getString("path");
					int sortOrder = 1;
					// Remote images use their src field with sort order 2. Others use path with
					// sort order 1. The label carries the image location passed to the wall.
					if("image_remote".equals(type)) {
						path = item2.getString("src");
						sortOrder = 2;
					}
					
					opt.setSortOrder(sortOrder);
					opt.setLabel(path);
					items.add(opt);
				}
				
				args.putString("datas", JSON.toJSONString(items));
			}
			// Here position is the cell tapped inside the image grid, not the comment row.
			args.putInt("position", position);
			ActivityNavigator.start((Activity) getContext(), ImageWallAct.class, args);
		}else {
			// Any other click opens order detail for the row's ORDER_ID; a missing id reads as 0.
			item = (JSONObject) parent.getAdapter().getItem(position);
			int orderId = item.getIntValue("ORDER_ID");
			
			Bundle args = new Bundle();
			args.putInt("orderId", orderId);
			ActivityNavigator.start((Activity) getContext(), OrderDetailAct.class, args);
		}
		
	}
	
}
