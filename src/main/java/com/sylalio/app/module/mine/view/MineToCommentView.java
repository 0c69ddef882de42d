/*
 * A list of items to rate for one order. loadOrderDetail fetches the order detail through a lazily
 * created CommentMessageHandler. setInfos turns a successful response into comment entries: an
 * optional service entry plus one entry per goods item, each with default ranks. Rating bar
 * changes write back into those same JSON objects, so getDatas returns the entries with the
 * ratings the user picked.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineToCommentView extends ListView implements
		RatingBar.OnRatingBarChangeListener{
	private CommentAdapter adapter;
	private Handler myHandler;

	DecimalFormat ratingFormat = new DecimalFormat("0.00");
	private Map<Integer, String> selectedRatings = new HashMap<Integer, String>();

	public MineToCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MineToCommentView(Context context){
		super(context);
		initViews();
	}

	private void initViews() {
		adapter = new CommentAdapter(this, this);
		setAdapter(adapter);

		LinearLayout emptyView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.common_list_empty_view, null);
		setEmptyView(emptyView);
	}

	/**
	 * The handler is created on first use and then reused for every later request.
	 */
	private Handler getMyHandler() {
		if(myHandler == null){
			myHandler = new CommentMessageHandler(this);
		}
		return myHandler;
	}

	/**
	 * Only a response whose success is true changes the list; any other response leaves the
	 * adapter as it was.
	 */
	final void setInfos(JSONObject json) {
		List<JSONObject> datas = new ArrayList<JSONObject>();

		if(json.getBooleanValue("success")) {
			JSONObject result = json.getJSONObject("result");
			int serviceId = result.getIntValue("SERVICE_ID");

			// A SERVICE_ID of 0, which is also what a missing key reads as, or of -1 means no
			// service entry. Any other id adds the order result itself with all four ranks set to
			// 5 and COMMENT_TYPE 2.
			if(serviceId != -1 && serviceId != 0) {
				result.put("ID_VALUE", serviceId);
				result.put("COMMENT_RANK", 5);
				result.put("ATTITUDE_RANK", 5);
				result.put("ENVIRONMENT_RANK", 5);
				result.put("QUALITY_RANK", 5);
				result.put("COMMENT_TYPE", 2);
				datas.add(result);
			}

			JSONArray goodsJson = result.getJSONArray("GOODSLIST");
			// Goods with GOODS_ID 0 are skipped. For example, ids 7 and 0 with no service give a
			// single entry, whose ID_VALUE is 7, COMMENT_RANK is 5 and COMMENT_TYPE is 0. The
			// objects are changed in place and added to the list without copying.
			for(int i = 0; i < goodsJson.size(); i++) {
				JSONObject goodsItem = goodsJson.getJSONObject(i);
				int goodsId = goodsItem.getIntValue("GOODS_ID");
				if(goodsId != 0) {
					goodsItem.put("ID_VALUE", goodsItem.get("GOODS_ID"));
					goodsItem.put("COMMENT_RANK", 5);
					goodsItem.put("COMMENT_TYPE", 0);
					datas.add(goodsItem);
				}
			}

			adapter.setComments(datas);

			return;
		}
	}

	public final void loadOrderDetail(String orderId) {
		// The orderId is joined into the query string as it is, and the request is sent with
		// priority 1.
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl()+"/OrderAction/auth/detail.do?orderId="+orderId);
		options.priority = 1;
		VolleyHttpUtils.get(getContext(), options, getMyHandler());
	}

	public List<JSONObject> getDatas() {
		return adapter.getComments();
	}

	/**
	 * Each bar's tag must be the CommentHolder of its row, with position set to that row. The bar
	 * that fired chooses the key: ratingBar sets COMMENT_RANK, ratingTwo sets ATTITUDE_RANK,
	 * ratingOne sets ENVIRONMENT_RANK and ratingThree sets QUALITY_RANK. The float rating replaces
	 * the default integer 5.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		CommentHolder holder = (CommentHolder) ratingBar.getTag();
		JSONObject json = (JSONObject) adapter.getItem(holder.position );
		
		if (ratingBar == holder.ratingBar) {
			json.put("COMMENT_RANK",rating);
		}else if(ratingBar == holder.ratingTwo){
			json.put("ATTITUDE_RANK",rating);
		}else if(ratingBar == holder.ratingOne){
			json.put("ENVIRONMENT_RANK",rating);
		}else if(ratingBar == holder.ratingThree){
			json.put("QUALITY_RANK",rating);
		}
	}
	
}
