/*
 * Shows one order's details, fetched by id, and offers the actions its status allows: paying,
 * confirming receipt or commenting. onCreate binds the views, hides the detail view and action
 * areas, and then calls ensureHeaderView, whose response goes to an OrderDetailHandler.
 * handleDetailResult fills the detail view and chooses the buttons from USER_ORDER_STATUS. Button
 * clicks open PayAct or MineToCommentAct, or show a confirm dialog whose listeners hold this
 * activity. The static helpers take the activity as a parameter and write its package-private
 * fields, and item taps inside the detail view arrive through log.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.mine.view.MineOrderDetailView;
import com.sylalio.app.module.shop.activity.GoodsDetailAct;
import com.sylalio.app.module.shop.activity.PayAct;
import com.sylalio.app.view.dialog.MyDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户个人订单详情ACT
 */
public class MineOrderDetailAct extends BaseActionBarReturnAct implements View.OnClickListener, LogSink {

	// 订单详情信息 view
	MineOrderDetailView detailView;

	// 订单状态信息
	private TextView statusLabel;
	// 总金额
	TextView totalAmountView;
	// 付款view
	View payContainer;
	// 去支付
	private Button payButton;
	// 确认收货/评价按钮区
	View shipContainer;
	// 确认收货view
	Button confirmReceiveButton;
	// 评价
	Button commentButton;
	// 操作区
	View actionContainer;

	// 订单id
	int orderId = 0;

	// 各button 后台提交共用
	Handler handler = new OrderDetailHandler(this);

	/**
	 * 通知刷新订单列表
	 */
	static void sendRefreshBroadcast(MineOrderDetailAct act) {
		// Sends a broadcast with the "action.refreshOrder" action and no extras.
		Intent intent = new Intent();
		intent.setAction("action.refreshOrder");
		act.sendBroadcast(intent);
	}

	/**
	 * 处理订单详情返回结果，按订单状态显示操作按钮
	 */
	static void handleDetailResult(MineOrderDetailAct act, JSONObject result) {
		// On failure, the server's msg is toasted and the activity closes, because there is
		// nothing to show.
		if (result.getBooleanValue("success")) {
			act.detailView.setData(result.getJSONObject("result"));
			JSONObject order = result.getJSONObject("result");
			DecimalFormat format = new DecimalFormat("0.00");
			int status = order.getIntValue("USER_ORDER_STATUS");
			String commentId = order.getString("COMMENT_ID");
			// Status 0 shows the pay area, and status 2 shows the ship area with the confirm
			// button. Status 3 with an empty COMMENT_ID shows the ship area with the comment
			// button. Any other status hides the action area and the comment button.
			if (status != 0 && status != 2) {
				// 已收货且未评价
				if (status == 3 && org.apache.commons.lang3.StringUtils.isEmpty(commentId)) {
					act.actionContainer.setVisibility(View.VISIBLE);
					act.shipContainer.setVisibility(View.VISIBLE);
					act.commentButton.setVisibility(View.VISIBLE);
				} else {
					act.actionContainer.setVisibility(View.GONE);
					act.commentButton.setVisibility(View.GONE);
				}
			} else {
				act.actionContainer.setVisibility(View.VISIBLE);
				if (status == 0) {
					act.payContainer.setVisibility(View.VISIBLE);
				} else {
					act.payContainer.setVisibility(View.GONE);
				}
				if (status == 2) {
					act.shipContainer.setVisibility(View.VISIBLE);
					act.confirmReceiveButton.setVisibility(View.VISIBLE);
				} else {
					act.shipContainer.setVisibility(View.GONE);
					act.confirmReceiveButton.setVisibility(View.GONE);
				}
			}
			// getFloatValue gives 0 for a missing key. The sum is shown with two decimals, for
			// example ORDER_AMOUNT 12.5 plus MONEY_PAID 3 gives "15.50".
			float orderAmount = order.getFloatValue("ORDER_AMOUNT");
			float moneyPaid = order.getFloatValue("MONEY_PAID");
			act.totalAmountView.setText(format.format(moneyPaid + orderAmount));
			act.detailView.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(act, result.getString("msg"), Toast.LENGTH_LONG).show();
			act.finish();
		}
	}

	/**
	 * 提交确认收货
	 */
	static void confirmReceive(MineOrderDetailAct act) {
		Map<String, String> params = new HashMap<String, String>();
		// emm goes in params, while orderId is appended to the URL query itself.
		params.put("emm", ModuleMgr.getInstance(act).getModuleCode("recever"));
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl()
				+ "/OrderAction/auth/receive.do?orderId=" + act.orderId);
		options.params = params;
		options.priority = 12;
		// Retries are off for this state-changing request, so a timeout does not resubmit it. Its
		// response goes to the same handler as the detail request, under priority 12 instead of 1.
		options.shouldRetry = false;
		options.showLoading = true;
		VolleyHttpUtils.get(act, options, act.handler);
	}

	/**
	 * 请求订单详情
	 */
	final void ensureHeaderView() {
		// orderId and emm go into the params map, which a GET appends as query parameters.
		String url = MainApp.getAppServerUrl() + "/OrderAction/auth/detail.do";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId + "");
		params.put("emm", ModuleMgr.getInstance(this).getModuleCode("MineOrderDetailAct"));
		RequestOptions options = new RequestOptions(url);
		options.priority = 1;
		options.params = params;
		options.showLoading = true;
		VolleyHttpUtils.get(this, options, handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.label_orderForm_detail));
		setContentView(R.layout.mine_order_detail);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getInt("orderId");
		}

		// getInt returns 0 for a missing extra, and orderId stays 0 with no bundle, so 0 means the
		// id was not supplied.
		if (orderId == 0) {
			Toast.makeText(this, "缺少参数！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// 订单信息
		detailView = (MineOrderDetailView) findViewById(R.id.mine_order_item_details_view);
		detailView.setOnItemClickCallBack(this);
		// Stays hidden until a successful detail response makes it visible.
		detailView.setVisibility(View.GONE);
		actionContainer = findViewById(R.id.order_form_bottom_ll);
		actionContainer.setVisibility(View.GONE);

		payContainer = findViewById(R.id.order_form_bottom_pay);
		payContainer.setVisibility(View.GONE);
		shipContainer = findViewById(R.id.order_form_bottom_ship);
		shipContainer.setVisibility(View.GONE);

		// 待付款按钮
		payButton = (Button) findViewById(R.id.order_form_detail_top_pay);
		payButton.setOnClickListener(this);
		// 待收货按钮
		confirmReceiveButton = (Button) findViewById(R.id.order_form_detail_top_confirm_receive);
		confirmReceiveButton.setOnClickListener(this);
		confirmReceiveButton.setVisibility(View.GONE);
		// 待评价按钮
		commentButton = (Button) findViewById(R.id.order_form_detail_top_comment);
		commentButton.setOnClickListener(this);
		commentButton.setVisibility(View.GONE);

		// 订单状态
		statusLabel = (TextView) findViewById(R.id.order_form_detail_top_title);
		// 总金额
		totalAmountView = (TextView) findViewById(R.id.order_form_detail_top_sum);

		// Must run after every view lookup, because the response path writes into these fields.
		ensureHeaderView();
	}

	/**
	 * item点击监听
	 */
	@Override
	public final void log(Object... ps) {
		// ps[0] must be a JSONObject item from the detail view. It is changed in place: GOODS_ID
		// is copied to "cuid" before the object is serialized into the "data" extra.
		JSONObject obj = (JSONObject) ps[0];
		obj.put("cuid", obj.getString("GOODS_ID"));
		Bundle bundle = new Bundle();
		bundle.putString("data", obj.toString());
		ActivityNavigator.start(this, GoodsDetailAct.class, bundle);
	}

	@Override
	public void onClick(View View) {
		// 付款
		if (View == payButton) {
			Bundle bundle = new Bundle();
			// The id is passed as a string, together with "from" set to "orderView".
			bundle.putString("orderId", orderId + "");
			bundle.putString("from", "orderView");
			ActivityNavigator.start(this, PayAct.class, bundle);
		}
		// 待收货 确认收货按钮
		else if (View == confirmReceiveButton) {
			MyDialog dialog = new MyDialog(MineOrderDetailAct.this);
			// The same popupState goes to both button listeners and to PopupDialog.show.
			PopupState popupState = new PopupState(dialog);
			dialog.setTitle("确认收货");
			dialog.setBody("确认您已经收到商品？");
			dialog.setLeftButton("取消", new DialogCancelListener(this, popupState));
			dialog.setRightButton("确认", new DialogConfirmListener(this, popupState));
			PopupDialog.show(this, popupState);
		}
		// 待评价 评价信息 按钮
		else if (View == commentButton) {
			Bundle bundle = new Bundle();
			// Passed as a string, which MineToCommentAct reads with getString("orderId").
			bundle.putString("orderId", orderId + "");
			// 跳转评价界面
			ActivityNavigator.start(this, MineToCommentAct.class, bundle);
		}

	}

}
