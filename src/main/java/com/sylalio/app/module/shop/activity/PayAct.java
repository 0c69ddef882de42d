/*
 * Payment screen for one order, whose id comes from the "orderId" extra; without it the activity
 * shows a toast and finishes. The order detail is fetched from detailToPay.do on create, on window
 * focus and from the refresh button, and the reply goes to responseHandler. The three option rows
 * act as a radio group that sets payType. The pay button branches on payType to a signed pay.do
 * post, Alipay, a web view or a WeChat prepay post, and logs every non-zero attempt.
 * showPayResultDialog and dismissResultDialog share requestPending and resultPopup so that at most
 * one result popup is open.
 */
package com.sylalio.app.module.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.Md5Utils;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.activity.WebviewAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.payment.AlipayMgr;
import com.sylalio.app.module.home.activity.HomeAct;
import com.sylalio.app.module.shop.view.PayShareView;
import com.sylalio.app.view.dialog.MyDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PayAct extends BaseActionBarReturnAct implements
		View.OnClickListener {

	/**
	 * 0:订单支付接口
	 * 1:支付宝
	 * 2:网页支付
	 * 3:微信支付
	 */
	int payType = 3;

	String orderId;
	String fromPage;

	/**
	 * 支付金额
	 */
	float payMoney = 0f;

	/**
	 * Order detail JSON. The Alipay, web and WeChat branches of onClick return early while it is
	 * null, and showPayResultDialog reads its DIALOG object.
	 */
	JSONObject orderDetail;

	TextView totalPriceView;
	TextView payAmountView;
	private View stationPayRow;
	private View orderPayRow;
	private View webPayRow;
	private CheckBox stationPayCheck;
	private CheckBox orderPayCheck;
	private CheckBox webPayCheck;
	Button payButton;
	private Button refreshButton;

	private Map<String, Object> requestParams = new HashMap<String, Object>();

	/**
	 * Always gives two decimals, e.g. 12.5f becomes "12.50", so the hashed amount and the posted
	 * moneyPaid are the same string.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00");

	/**
	 * Receives the replies to both the detailToPay.do GET and the pay.do POST.
	 */
	@SuppressLint("HandlerLeak")
	Handler responseHandler = new PayResultHandler(
			this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Reloads the order each time the window regains focus, e.g. when the user comes back from
		// the web payment screen or another app.
		if (hasFocus) {
			ensureHeaderView();
		}
		super.onWindowFocusChanged(hasFocus);
	}

	View loadingView;

	/**
	 * Set when a result popup is shown and cleared only through clearRequestPending, so a second
	 * popup cannot open over the first.
	 */
	boolean requestPending = false;

	private void ensureHeaderView() {
		// Shows the local loadingView in place of the library overlay (showLoading is false). It
		// needs loadingView, which is bound in onCreate.
		final String ORDER_QUERY_URL = MainApp.getAppServerUrl()
				+ "/OrderAction/auth/detailToPay.do";
		Map<String, String> requestData4Time = new HashMap<String, String>();
		// A null orderId would become the string "null" here, but onCreate finishes before any
		// request when orderId is missing.
		requestData4Time.put("orderId", orderId + "");
		RequestOptions options = new RequestOptions(
				ORDER_QUERY_URL);
		loadingView.setVisibility(View.VISIBLE);
		options.showLoading = false;
		options.priority = 5;
		options.params = requestData4Time;
		VolleyHttpUtils.get(this, options,
				responseHandler);
	}

	private Button createRefreshButton()
	{
		final Button refreshBtn = new Button(this);
		refreshBtn.setBackgroundResource(android.R.color.transparent);
		refreshBtn.setTextColor(getResources().getColor(
				R.color.holo_blue));
		refreshBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		refreshBtn.setText("刷新");
		// Clicks reach the refreshButton branch of onClick, which reloads the order.
		refreshBtn.setOnClickListener(this);
		return refreshBtn;
	}

	@Override
	public final void initRightArea(LinearLayout rightArea)
	{
		super.initRightArea(rightArea);
		refreshButton = createRefreshButton();
		rightArea.addView(refreshButton);
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			ModuleMgr.getInstance(this).reportModuleAccess("PayAct_pay");

			// The signature is md5(md5(orderId + amount + payType) + appId + secret). For orderId
			// "88", 12.5 and type 0, the inner hash input is "8812.500".
			if (payType == 0) {
				final String PAY_CONFIRM_URL = MainApp
						.getAppServerUrl() + "/OrderAction/auth/pay.do";
				Map<String, String> requestData = new HashMap<String, String>();
				String payMoneyStr = this.moneyFormat.format(payMoney);
				String security = Md5Utils.md5(Md5Utils
						.md5(orderId + payMoneyStr + payType)
						+ MainApp.appId
						+ MainApp.getEnvProperty("secret", ""));
				requestData.put("security", security);
				requestData.put("orderId", orderId + "");
				requestData.put("moneyPaid", payMoneyStr);
				requestData.put("payType", payType + "");
				RequestOptions options = new RequestOptions(
						PAY_CONFIRM_URL);
				options.priority = 3;
				options.params = requestData;
				VolleyHttpUtils.post(this, options,
						responseHandler);
			} else {
				// Types 1 to 3 need the loaded detail, so a click before it arrives does nothing,
				// logging included.
				if (orderDetail == null) {
					return;
				}
				if (payType == 1) {
					// getIntValue gives 0 when ORDER_ID is missing. The Alipay result goes to
					// payResultHandler.
					int rechargeId = orderDetail.getIntValue("ORDER_ID");
					AlipayMgr.getInstance().requestPayInfo(this,
							payResultHandler, rechargeId);
				} else if (payType == 2) { // 跳转到网页进行支付
					SecretInfo secretInfo = MainApp.getSecretInfo();
					Bundle bundle = new Bundle();
					// The URL carries orderId, payType (always 2 in this branch) and the session
					// token as query parameters.
					bundle.putString("url", MainApp.getAppServerUrl()
							+ "/OrderAction/auth/webpay.do?orderId=" + orderId
							+ "&payType=" + payType + "&token="
							+ secretInfo.getToken());
					bundle.putString("title", "支付");
					ActivityNavigator.start(this, WebviewAct.class, bundle);
				} else if (payType == 3) { // 微信支付
					MaskHelper.show(this);
					final String WEIXIN_CHARGE_URL = MainApp.getAppServerUrl()
							+ "/PayAction/auth/wxPayStation.do";
					Map<String, String> requestData = new HashMap<String, String>();
					requestData
							.put("orderId", orderId);
					RequestOptions options = new RequestOptions(
							WEIXIN_CHARGE_URL, requestData);

					VolleyHttpUtils.post(this,
							options, new PayLoadHandler(this));
				}
				// The log is sent right after the payment starts, not after it succeeds, and it
				// uses the unformatted float (e.g. "12.5", not "12.50"). Its reply goes to a
				// throwaway Handler, and exceptions are only printed.
				try {
					final String PAYMENT_LOG_URL = MainApp
							.getAppServerUrl() + "/PayAction/payLog.do";
					Map<String, String> requestData = new HashMap<String, String>();
					requestData.put("orderId", orderId + "");
					requestData.put("moneyPaid", payMoney + "");
					requestData.put("payType", payType + "");
					RequestOptions options = new RequestOptions(
							PAYMENT_LOG_URL);
					options.params = requestData;
					VolleyHttpUtils.get(this, options,
							new Handler());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (v == stationPayRow) {
			// Clicking a row that is already selected is ignored. Otherwise the row sets payType
			// (3 here, 1 for the order row, 2 for the web row), checks its own box and clears the
			// other two.
			if (stationPayCheck.isChecked()) {
				return;
			}
			payType = 3;
			stationPayCheck.setChecked(!stationPayCheck.isChecked());
			orderPayCheck.setChecked(false);
			webPayCheck.setChecked(false);
		} else if (v == orderPayRow) {
			if (orderPayCheck.isChecked()) {
				return;
			}
			payType = 1;
			orderPayCheck.setChecked(!orderPayCheck.isChecked());
			stationPayCheck.setChecked(false);
			webPayCheck.setChecked(false);
		} else if (v == webPayRow) {
			if (webPayCheck.isChecked()) {
				return;
			}
			payType = 2;
			webPayCheck.setChecked(!webPayCheck.isChecked());
			stationPayCheck.setChecked(false);
			orderPayCheck.setChecked(false);
		} else if (v == refreshButton) {
			ensureHeaderView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.ShopPayment));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			fromPage = bundle.getString("from");
		}
		// A missing orderId ends the activity before setContentView, so none of the view fields
		// get bound.
		if (orderId == null) {
			Toast.makeText(this, "缺少参数！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.act_pay);
		loadingView = findViewById(R.id.loadingPromot);
		totalPriceView = (TextView) findViewById(R.id.totalPrice);
		payAmountView = (TextView) findViewById(R.id.payAmount);
		stationPayRow = findViewById(R.id.balanceRow);
		stationPayRow.setOnClickListener(this);
		orderPayRow = findViewById(R.id.orderPayRow);
		orderPayRow.setOnClickListener(this);
		webPayRow = findViewById(R.id.webPayRow);
		webPayRow.setOnClickListener(this);
		stationPayCheck = (CheckBox) findViewById(R.id.balanceCheck);
		orderPayCheck = (CheckBox) findViewById(R.id.orderPayCheck);
		webPayCheck = (CheckBox) findViewById(R.id.webPayCheck);
		payButton = (Button) findViewById(R.id.nextButton);
		// The API is created and registered with the same weixin.key that sendWxPayRequest puts
		// into PayReq.appId.
		wxApi = WXAPIFactory.createWXAPI(this,
				MainApp.getEnvProperty("weixin.key", ""), true);
		wxApi.registerApp(MainApp.getEnvProperty("weixin.key", ""));
		ensureHeaderView();
		requestParams.put("orderId", orderId);
		ModuleMgr.getInstance(this).reportModuleAccess("PayAct");
	}

	IWXAPI wxApi;

	/**
	 * 发起微信支付
	 */
	void sendWxPayRequest(JSONObject payInfo) {
		// Copies the upper-case prepay fields into PayReq. A null payInfo or a failing sendReq
		// shows a toast with the exception message instead of crashing.
		try {
			PayReq req = new PayReq();
			req.appId = MainApp.getEnvProperty("weixin.key", "");
			req.partnerId = payInfo.getString("PARTNERID");
			req.prepayId = payInfo.getString("PREPAYID");
			req.packageValue = payInfo.getString("PACKAGE");
			req.nonceStr = payInfo.getString("NONCESTR");
			req.timeStamp = payInfo.getString("TIMESTAMP");
			req.sign = payInfo.getString("SIGN");
			wxApi.sendReq(req);
		} catch (Exception e) {
			Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 按订单详情中的DIALOG配置显示支付结果弹框，只显示一次
	 */
	void showPayResultDialog() {
		try {
			// showType 1 builds a share view with two button listeners, and showType 0 builds a
			// dialog that cannot be cancelled and closes through PayGotoListener. Any other type,
			// or a missing DIALOG, shows nothing, and a null orderDetail throws and is only
			// printed.
			JSONObject dialogInfo = orderDetail.getJSONObject("DIALOG");
			if (dialogInfo != null) {
				int showType = dialogInfo.getIntValue("showType");
				if (showType == 1) {
					PayShareView shareView = new PayShareView(this);
					shareView.setData(dialogInfo, orderId);
					PopupState popupState = new PopupState(shareView);
					shareView.setlListener(new PayActionListener(this));
					shareView.setrListener(new PayRetryListener(this));
					// The popup is built every time, but it is shown and kept in resultPopup only
					// when no other popup is pending.
					if (!requestPending) {
						requestPending = true;
						resultPopup = popupState;
						PopupDialog.show(this, popupState);
					}
				} else if (showType == 0) {
					MyDialog dialog = new MyDialog(this);
					PopupState popupState = new PopupState(dialog);
					dialog.setTitle("支付订单");
					dialog.setBody("已经成功支付，我们会尽快为您处理！");
					dialog.setButton("关闭", new PayGotoListener(this, dialogInfo));
					popupState.cancelable = false;
					if (!requestPending) {
						requestPending = true;
						resultPopup = popupState;
						PopupDialog.show(this, popupState);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void clearRequestPending() {
		requestPending = false;
	}

	/** The paid-result popup now shown, closed by its buttons. */
	PopupState resultPopup;

	void dismissResultDialog() {
		// Closes the remembered popup if there is one and always clears requestPending, so
		// showPayResultDialog can show again later.
		if (resultPopup != null) {
			resultPopup.dismiss();
			resultPopup = null;
		}
		clearRequestPending();
	}

	/**
	 * 支付完成后从订单填写页进入的回到首页，否则通知刷新订单并关闭
	 */
	void onPayFinished() {
		// fromPage is "orderForm" when ShopOrderFormAct opened this screen. In that case HomeAct
		// is started with clear-top at index 4; otherwise an action.refreshOrder broadcast is sent
		// and the screen finishes.
		if ("orderForm".equals(fromPage)) {
			Bundle bundle = new Bundle();
			bundle.putInt("index", 4);
			ActivityNavigator.startClearTop(this, HomeAct.class, bundle);
		} else {
			Intent intent = new Intent();
			intent.setAction("action.refreshOrder");
			sendBroadcast(intent);
			finish();
		}
	}

	/**
	 * The handler given to AlipayMgr.requestPayInfo in the Alipay branch of onClick.
	 */
	Handler payResultHandler = new AlipayAuthHandler(this);
}
