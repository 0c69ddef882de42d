/*
 * Panel offering two share targets after payment, driven by the object set through setData.
 * Tapping friend or timeline reads URL, TITLE, BODY and IMG from its nested shareData and shares
 * through MainApp's share manager. The click is then reported to the payShare endpoint with status
 * 0. The view registers shareCallback with MainApp in the constructor and again on attach, and
 * clears it on detach. Cancel and taps on the outer panel go to the listener set through
 * setrListener.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择分享渠道
 */
public class PaySelectShareView extends FrameLayout implements View.OnClickListener {

	/**
	 * Receives log(1) when the user cancels or taps the outer panel.
	 */
	LogSink callback;

	private View closeView;
	private View friendShareView;
	private View timelineShareView;
	private TextView cancelText;
	
	JSONObject shareData;

	// 当前订单ID
	private String orderId;

	private LogSink shareCallback = new PaySelectShareCallback(this);
	private Handler payHandler = new PaySelectShareHandler(this);

	public PaySelectShareView(Context context) {
		this(context, null);
	}

	public PaySelectShareView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(
				R.layout.pay_fragment_select_share, this);

		closeView = findViewById(R.id.pay_fragment_selectshare_panel);
		friendShareView = findViewById(R.id.pay_fragment_selectshare_friend);
		timelineShareView = findViewById(R.id.pay_fragment_selectshare_timeline);
		cancelText = (TextView) findViewById(R.id.pay_fragment_selectshare_cancel);
		friendShareView.setOnClickListener(this);
		timelineShareView.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		closeView.setOnClickListener(this);

		MainApp.setRequestCallback(shareCallback);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		MainApp.setRequestCallback(shareCallback);
	}

	@Override
	protected void onDetachedFromWindow() {
		MainApp.setRequestCallback(null);
		super.onDetachedFromWindow();
	}

	// 分享
	private void shareByChannel(int channel) {
		// Requires setData to have supplied a non-null object first. A missing nested shareData
		// skips sharing but still sends the report.
		JSONObject shareJson = shareData.getJSONObject("shareData");
		if (shareJson != null) {
			String url = shareJson.getString("URL");
			String title = shareJson.getString("TITLE");
			String body = shareJson.getString("BODY");
			String imgURL = shareJson.getString("IMG");
			
			imgURL = UrlUtils.withBaseUrl(imgURL);//补全路径

			// Channel 1 is the friend target; any other value, such as 2 from the timeline button,
			// shares to the circle.
			if (channel == 1) {
				MainApp.getShareMgr().shareToFriendWithImage(getContext(), url, title, body,
						imgURL);
			} else {
				MainApp.getShareMgr().shareToCircleWithImage(getContext(), url, title, body,
						imgURL);
			}
		}
		// Status 0 is sent for every share click, whether or not share data was present; the
		// response goes to payHandler.
		reportShare(0);
	}

	//统计点击
	final void reportShare(int status){
		String url = MainApp.getAppServerUrl() + "/PayAction/payShare.do";
		Map<String, String> params = new HashMap<String, String>();
		// A null orderId is sent as the text null because of the string concatenation.
		params.put("orderId", orderId + "");
		params.put("status", status + "");
		RequestOptions options = new RequestOptions(url);
		options.showLoading = false;// 不显示等待视图
		options.params = params;
		VolleyHttpUtils.get(getContext(), options, payHandler);
	}

	public final void setData(JSONObject data, String orderId) {
		try {
			this.orderId = orderId;
			// Stores the whole object; the nested shareData is read only when a share button is
			// tapped.
			this.shareData = data;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelText || v == closeView) {
			if (callback != null)
				callback.log(1);
		} else if (v == friendShareView) {

			shareByChannel(1);

		} else if (v == timelineShareView) {

			shareByChannel(2);
		}
	}

	/** The share has succeeded: this view stops receiving share results. */
	final void resetVoidShareMode() {
		MainApp.setRequestCallback(null);
	}

	public void setrListener(LogSink callback) {
		this.callback = callback;
	}

}
