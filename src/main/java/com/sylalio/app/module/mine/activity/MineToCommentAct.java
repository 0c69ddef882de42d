/*
 * Collects comments on an order's items and submits them. onCreate loads the order into
 * MineToCommentView from the "orderId" string extra. On submit, the view's data is serialized to
 * JSON, text with characters XmlCharChecker flags is rejected, and otherwise orderId, comments and
 * emm are posted. The response goes to a CommentResultHandler.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.utils.XmlCharChecker;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.mine.view.MineToCommentView;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论Act
 */
public class MineToCommentAct extends BaseActionBarReturnAct implements View.OnClickListener {

	// 评论view
	MineToCommentView commentView;
	// 提交按钮view
	private View submitView;

	// 评论URL地址
	private static final String commentUrl = MainApp.getAppServerUrl() + "/OrderAction/auth/commitByOrder.do";

	// 订单id
	private String orderId = null;

	// 回调Handler
	private Handler handler = new CommentResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("订单-待评价");
		setContentView(R.layout.mine_to_comment);
		commentView = (MineToCommentView) findViewById(R.id.comment_view);
		submitView = findViewById(R.id.comment_submit_btn);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			// The submit listener is attached only for a non-blank id, so onClick never posts
			// without an orderId.
			if (org.apache.commons.lang3.StringUtils.isNotBlank(orderId)) {
				// 添加详情列表view
				commentView.loadOrderDetail(orderId);
				submitView.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// 提交点击
		// 提交参数确认：
		// orderId -->订单id
		// comments --> json格式
		String comment = JSON.toJSONString(commentView.getDatas(), SerializerFeature.DisableCircularReferenceDetect);
		// 含有不支持的字符时提示
		if (XmlCharChecker.containsInvalidXmlChar(comment)) {
			// Nothing is sent in this case; the user is told emoji replies are not supported.
			Toast.makeText(this, "暂不支持表情回复", Toast.LENGTH_SHORT).show();
		} else {
			// comments carries the JSON built above. DisableCircularReferenceDetect makes fastjson
			// write repeated objects in full instead of as $ref references.
			Map<String, String> map = new HashMap<String, String>();
			map.put("orderId", orderId);
			map.put("comments", comment);
	        map.put("emm", ModuleMgr.getInstance(MineToCommentAct.this).getModuleCode("MineToCommentAct"));
			RequestOptions options = new RequestOptions(commentUrl, map);
			VolleyHttpUtils.post(this, options, handler);
		}

	}

}
