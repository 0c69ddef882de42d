/*
 * Post-payment result screen whose icon, texts and two button actions all come from the server
 * JSON passed to setData. Each button looks up its action name, LClick or RClick, in that data,
 * and handleAction runs it. finish calls the left listener, share reveals the embedded
 * PaySelectShareView, and jump opens the path from jumpData through JSMgr. The same data and order
 * ID are forwarded to the share panel, whose cancel events reach shareCallback.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.manager.JSMgr;
import com.sylalio.app.util.UrlUtils;

/**
 * 支付后询问分享界面：支付成功界面
 */
public class PayShareView extends FrameLayout implements View.OnClickListener {

	View.OnClickListener rListener;
	PaySelectShareView shareView;

	private ImageView iconView;

	private TextView titleView;
	private TextView bodyView;

	private TextView leftButton;
	private TextView rightButton;

	private View.OnClickListener lListener;

	private LogSink shareCallback = new PayShareCallback(this);

	// 当前订单ID
	private String orderId;
	// 当前数据
	private JSONObject data;

	public PayShareView(Context context) {
		super(context);

		LayoutInflater.from(getContext()).inflate(R.layout.pay_fragment_share,
				this);

		iconView = (ImageView) findViewById(R.id.pay_fragment_s_icon);
		titleView = (TextView) findViewById(R.id.pay_fragment_s_title);
		bodyView = (TextView) findViewById(R.id.pay_fragment_s_body);
		leftButton = (TextView) findViewById(R.id.pay_fragment_s_left);
		rightButton = (TextView) findViewById(R.id.pay_fragment_s_right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		shareView = (PaySelectShareView) findViewById(R.id.pay_fragment_selectshare_panel);
		// The share panel reports cancel through this view's PayShareCallback.
		shareView.setrListener(shareCallback);
	}

	private void handleAction(String action, View view) {
		try {
			// Blank or null actions do nothing. Matching ignores case, so Share works like share.
			if (!org.apache.commons.lang3.StringUtils.isNotBlank(action))
				return;
			if ("finish".equalsIgnoreCase(action)) {// 完成
				// finish runs the left listener whichever button carried it, passing that button
				// as the view.
				if (lListener != null)
					lListener.onClick(view);

			} else if ("share".equalsIgnoreCase(action)) {// 分享
				
				// 打开分享位置
				shareView.setVisibility(VISIBLE);				

			} else if ("jump".equalsIgnoreCase(action)) {// 跳转
				//跳转
				JSONObject jump = data.getJSONObject("jumpData");
				// A missing jumpData does nothing; otherwise PATH and the whole jump object go to
				// JSMgr.toAct.
				if(jump != null){
					String path = jump.getString("PATH");
					new JSMgr(getContext()).toAct(path, jump);
				}
			}
		} catch (Exception ex) {
			// Any failure while running an action is printed and swallowed.
			ex.printStackTrace();
		}
	}

	// 为页面赋值
	public final void setData(JSONObject data, String orderId) {
		try {
			this.orderId = orderId;

			// 拷贝数据
			this.data = data;

			// Null data leaves the previous content on screen and does not update the share panel.
			if (this.data != null) {
				String img = this.data.getString("IMG");
				
				img = UrlUtils.withBaseUrl(img);//添加基地址
				
				ImageHolder imgHolder = new ImageHolder(iconView, img);
				BitmapManager.display(getContext(), imgHolder);

				String title = this.data.getString("TITLE");
				// TITLE and BODY are rendered as HTML; a missing value becomes an empty string
				// rather than being passed as null.
				titleView.setText(Html.fromHtml(title == null ? "" : title));

				String body = this.data.getString("BODY");
				bodyView.setText(Html.fromHtml(body == null ? "" : body));

				leftButton.setText(this.data.getString("LTEXT"));
				rightButton.setText(this.data.getString("RTEXT"));

				// 赋值分享界面的数据
				shareView.setData(this.data, orderId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// setData must have stored non-null data before a tap, since this lookup sits outside
			// handleAction's try block.
			handleAction(this.data.getString("LClick"), v);

		} else if (v == rightButton) {
			handleAction(this.data.getString("RClick"), v);
		}
	}

	public void setlListener(View.OnClickListener leftLis) {
		this.lListener = leftLis;
	}

	public void setrListener(View.OnClickListener rightLis) {
		this.rListener = rightLis;
	}

}
