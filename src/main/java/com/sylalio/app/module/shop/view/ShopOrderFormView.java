/*
 * Builds the order confirmation form: loadOrder posts the order id to the form endpoint, and
 * handleOrderResponse fills the address, invoice, goods summary and cost panels from the result
 * before making the form visible. Choosing an address rebuilds a receiver object through
 * updateReceiver and setReceiver, which posts the new city to the order modification endpoint
 * unless cityCostCache already holds that city. setCost renders the amounts and reports the
 * payable total to the cost callback, and getOrderInfo gathers receiver, invoice and note for
 * submission. Requests from this view all answer to one ShopOrderFormHandler bound to it.
 */
package com.sylalio.app.module.shop.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.mine.activity.MineAddressAct;
import com.sylalio.app.module.mine.activity.MineAddressFormAct;
import com.sylalio.app.module.shop.activity.ShopOrderGoodsAct;
import com.sylalio.app.module.shop.pojo.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderFormView extends FrameLayout implements View.OnClickListener {
	@SuppressLint("HandlerLeak")
	private Handler handler = new ShopOrderFormHandler(this);
	private RelativeLayout addressEmptyLayout, addressLayout;
	private TextView consigneeView, mobileView, addressView;
	TextView carNameView;
	private RelativeLayout invoiceLayout, goodsLayout;
	private TextView invoicePayeeView;
	private View goodsDetailClickView;
	private TextView goodsAmountView, freightView, discountView, paidView;
	private EditText noteView;

	/**
	 * order, address and cost hold the latest parsed server data; cost is rebuilt by setCostInfo
	 * and then rendered by setCost.
	 */
	JSONObject order;
	JSONObject address;
	JSONObject cost;

	List<GoodsInfo> goodsList;
	ArrayList<Integer> itemIds;
	OrderGoodsListView goodsListView;
	InvoiceView invoiceView;

	private LogSink costCallback;
	/**
	 * Receiver built from address; it is null while no address is known, and getOrderInfo then
	 * sends a null receiver.
	 */
	private JSONObject receiver;

	public ShopOrderFormView(Context context) {
		super(context);
		initViews();
	}

	public ShopOrderFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.shop_order_form,
				this, true);
		// The form stays hidden until a successful order response calls setVisibility(VISIBLE).
		setVisibility(View.GONE);

		addressEmptyLayout = (RelativeLayout) findViewById(R.id.shop_order_form_address_empty_layout);
		addressEmptyLayout.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.shop_order_form_address_layout);
		addressLayout.setOnClickListener(this);
		consigneeView = (TextView) findViewById(R.id.shop_order_form_consignee_value);
		mobileView = (TextView) findViewById(R.id.shop_order_form_mobile_value);
		addressView = (TextView) findViewById(R.id.shop_order_form_address_value);
		invoiceLayout = (RelativeLayout) findViewById(R.id.shop_order_form_invoice_layout);
		invoiceLayout.setOnClickListener(this);
		invoicePayeeView = (TextView) findViewById(R.id.shop_order_form_invoice_payee);
		goodsDetailClickView = findViewById(R.id.shop_order_form_goods_detail_clickview);
		goodsDetailClickView.setOnClickListener(this);
		carNameView = (TextView) findViewById(R.id.shop_order_form_goods_detail_carname);
		goodsLayout = (RelativeLayout) findViewById(R.id.shop_order_form_goods_layout);
		goodsListView = (OrderGoodsListView) findViewById(R.id.shop_order_form_goods_list);
		noteView = (EditText) findViewById(R.id.shop_order_form_goods_detail_note);

		goodsAmountView = (TextView) findViewById(R.id.shop_order_form_cost_goods_amount);
		freightView = (TextView) findViewById(R.id.shop_order_form_cost_freight_amount);
		discountView = (TextView) findViewById(R.id.shop_order_form_cost_discount_amount);
		paidView = (TextView) findViewById(R.id.shop_order_form_cost_paid_amount);
	}

	// 处理订单详情返回结果
	public static void handleOrderResponse(ShopOrderFormView view, JSONObject response) {
		// On success this must run after setInvoiceView, because it calls invoiceView.setDatas; on
		// failure it only shows the server's msg in a toast and changes nothing else.
		if (response.getBooleanValue("success")) {
			JSONObject result = response.getJSONObject("result");
			view.order = result.getJSONObject("order");
			view.address = result.getJSONObject("address");
			// setUserAddress may replace address with a nested userAddress object and already
			// triggers updateReceiver, which can post the city request before the goods are
			// parsed.
			view.setUserAddress(view.address);
			view.invoiceView.setDatas(result);
			view.goodsList = new ArrayList<GoodsInfo>();
			JSONArray goodsArray = view.order.getJSONArray("GOODSLIST");
			int totalNumber = 0;
			if (goodsArray != null) {
				// Each GOODSLIST entry becomes a GoodsInfo; missing numeric fields read as 0
				// through fastjson's getXxxValue calls.
				for (int i = 0; i < goodsArray.size(); i++) {
					JSONObject goods = goodsArray.getJSONObject(i);
					GoodsInfo info = new GoodsInfo();
					int goodsNumber = goods.getIntValue("GOODS_NUMBER");
					info.setGoodsId(goods.getString("GOODS_ID"));
					info.setImage(goods.getString("IMG"));
					info.setName(goods.getString("GOODS_NAME"));
					info.setPrice(goods.getDoubleValue("GOODS_PRICE"));
					info.setOrigPrice(goods.getDoubleValue("marketPrice"));
					info.setServiceItemId(goods.getIntValue("SERVICE_ITEM_ID"));
					info.setServiceItemName(goods.getString("SERVICE_ITEM_NAME"));
					info.setServiceItemCost(goods.getFloatValue("SERVICE_PRICE"));
					info.setSaleNum(goodsNumber + "");
					view.goodsList.add(info);
					// For example two entries with GOODS_NUMBER 2 and 3 give totalNumber 5, which
					// is passed to the goods list along with the amount.
					totalNumber += goodsNumber;
				}
			}
			// Two decimals after a fixed prefix character, so a GOODS_AMOUNT of 12.5 renders as
			// that prefix followed by 12.50.
			DecimalFormat df = new DecimalFormat("\uffe50.00");
			float goodsAmount = view.order.getFloatValue("GOODS_AMOUNT");
			view.goodsListView.setData(view.goodsList, df.format(goodsAmount),
					totalNumber);
			view.updateReceiver();
			view.carNameView.setText(view.order.getString("CAR_NAME"));
			String itemList = view.order.getString("ITEMLIST");
			// itemIds is set only when ITEMLIST is non-blank; otherwise it keeps its previous
			// value, which is null on the first load.
			if (StringUtils.isNotBlank(itemList)) {
				view.itemIds = (ArrayList<Integer>) JSONArray.parseArray(itemList,
						Integer.class);
			}
			// setCostInfo must come before setCost, because setCost reads fields from cost and
			// would fail on a null object.
			view.setCostInfo(view.order);
			view.setCost(view.cost);
			view.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(view.getContext(), response.getString("msg"),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Per-city cost data keyed by the CITY value as a string; a hit makes setReceiver skip the
	 * modification request.
	 */
	private Map<String, JSONObject> cityCostCache = new HashMap<String, JSONObject>();

	/**
	 * Re-renders the current cost for a cached city, creating an empty cost object when none
	 * exists, so setCost then shows 0.00 for every amount.
	 */
	private void applyCachedCost() {
		String cityId = receiver.getString("CITY");
		JSONObject costInfo = cityCostCache.get(cityId);
		if (costInfo != null) {
			if (cost == null) {
				cost = new JSONObject();
			}
			setCost(cost);
		}
	}

	/**
	 * Copies the address fields into a fresh receiver object and passes it to setReceiver; a null
	 * address yields a null receiver and no request.
	 */
	final void updateReceiver() {
		JSONObject receiver = null;
		if (address != null) {
			receiver = new JSONObject();
			receiver.put("ADDRESSID", address.getIntValue("ADDRESSID"));
			// ADDRESS_ID takes precedence when non-zero: ADDRESSID 7 with ADDRESS_ID 12 stores 12,
			// while ADDRESS_ID 0 or missing keeps 7.
			if (address.getIntValue("ADDRESS_ID") != 0) {
				receiver.put("ADDRESSID", address.getIntValue("ADDRESS_ID"));
			}
			receiver.put("CONSIGNEE", address.getString("CONSIGNEE"));
			receiver.put("ADDRESS", address.getString("ADDRESS"));
			receiver.put("CITY", address.getIntValue("CITY"));
			receiver.put("DISTRICT", address.getIntValue("DISTRICT"));
			receiver.put("MOBILE", address.getString("MOBILE"));
			receiver.put("ZIPCODE", address.getString("ZIPCODE"));
			// Appending an empty string turns a missing value into the text "null" rather than a
			// JSON null.
			receiver.put("SIGN_BUILDING", address.getString("SIGN_BUILDING")
					+ "");
			receiver.put("BEST_TIME", address.getString("BEST_TIME") + "");
		}
		setReceiver(receiver);
	}

	/**
	 * newCost must be non-null; it is stored and extended with ORDER_AMOUNT before the amounts are
	 * shown.
	 */
	final void setCost(JSONObject newCost) {
		cost = newCost;

		float goodsAmount = cost.getFloatValue("GOODS_AMOUNT");
		float serviceAmount = cost.getFloatValue("SERVICE_AMOUNT");
		float freightAmount = cost.getFloatValue("FREIGHT_AMOUNT");
		float discountAmount = cost.getFloatValue("DISCOUNT_AMOUNT");
		float paidAmount = cost.getFloatValue("PAID_AMOUNT");

		// 更新订单实付金额
		paidAmount = paidAmount < 0 ? 0 : paidAmount;
		// ORDER_AMOUNT holds the payable total clamped at zero: a PAID_AMOUNT of -3.5 is stored
		// and shown as 0, while 88.8 stays 88.8.
		cost.put("ORDER_AMOUNT", paidAmount);

		// 显示费用信息
		DecimalFormat df = new DecimalFormat("0.00");
		goodsAmountView.setText(df.format(goodsAmount));
		freightView.setText(df.format(freightAmount));
		discountView.setText(df.format(discountAmount));
		paidView.setText(df.format(paidAmount));

		if (costCallback != null) {
			// The callback receives the same clamped text as paidView, for example "0.00" when the
			// paid amount was negative.
			costCallback.log(df.format(paidAmount));
		}
	}

	/**
	 * Copies only the five amount fields from the order into a new cost object, with missing
	 * values read as 0.
	 */
	final void setCostInfo(JSONObject costInfo) {
		cost = new JSONObject();
		cost.put("DISCOUNT_AMOUNT", costInfo.getFloatValue("DISCOUNT_AMOUNT"));
		cost.put("GOODS_AMOUNT", costInfo.getFloatValue("GOODS_AMOUNT"));
		cost.put("FREIGHT_AMOUNT", costInfo.getFloatValue("FREIGHT_AMOUNT"));
		cost.put("SERVICE_AMOUNT", costInfo.getFloatValue("SERVICE_AMOUNT"));
		cost.put("PAID_AMOUNT", costInfo.getFloatValue("PAID_AMOUNT"));
	}

	/**
	 * Only a non-null receiver can trigger a request, and loadOrder must have run first so the
	 * request carries the loaded order id.
	 */
	private void setReceiver(JSONObject newReceiver) {
		receiver = newReceiver;
		if (receiver != null) {
			String cityId = receiver.getString("CITY");
			JSONObject costInfo = cityCostCache.get(cityId);
			if (costInfo == null) {
				String url = MainApp.getAppServerUrl()
						+ "/OrderAction/auth/modifyOrder4Station.do";
				Map<String, String> params = new HashMap<String, String>();
				// The order id and the numeric city id identify the order and the new delivery
				// city; the emm value comes from ModuleMgr for the address-change module.
				params.put("orderId", orderId + "");
				params.put("cityId", receiver.getIntValue("CITY") + "");
				params.put("emm",
						ModuleMgr.getInstance(getContext()).getModuleCode(
								"更换收货地址"));

				RequestOptions options = new RequestOptions(url, params);
				options.priority = 2;
				options.loadingText = "";
				options.shouldRetry = false;
				VolleyHttpUtils.post(getContext(), options, handler);
			} else {
				applyCachedCost();
			}
		}
	}

	private String orderId;

	/**
	 * Saves orderId for later address changes, then posts it to the form endpoint with a visible
	 * loading indicator and no retry.
	 */
	public final void loadOrder(String orderId) {
		this.orderId = orderId;

		String url = MainApp.getAppServerUrl()
				+ "/OrderAction/auth/FormOrder.do";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderId", orderId);
		map.put("emm",
				ModuleMgr.getInstance(getContext()).getModuleCode("订单详情"));

		RequestOptions options = new RequestOptions(url, map);
		options.priority = 1;
		options.shouldRetry = false;
		options.showLoading = true;
		VolleyHttpUtils.post(getContext(), options, handler);
	}

	/**
	 * Builds a fresh submission object on each call; the local order hides the order field, and
	 * receiver may be null when no address was chosen.
	 */
	public JSONObject getOrderInfo() {
		JSONObject order = new JSONObject();
		order.put("shippingServiceStation", 0);
		order.put("receiver", receiver);
		order.put("invoice", invoiceView.getInvoiceInfo());
		order.put("note", noteView.getText().toString());
		return order;
	}

	@Override
	public void onClick(View view) {
		// Each branch casts the context to Activity, so this view must be created with an Activity
		// context.
		if (view == addressLayout) {
			Bundle bundle = new Bundle();
			// formShop 2 goes to the address list, opened for result with request code 1; the
			// empty-address case opens the address form with request code 10500.
			bundle.putInt("formShop", 2);
			ActivityNavigator.startForResult((Activity) getContext(),
					MineAddressAct.class, bundle, 1);
		} else if (view == addressEmptyLayout) {
			ActivityNavigator.startForResult((Activity) getContext(),
					MineAddressFormAct.class, null, 10500);
		} else if (view == invoiceLayout) {
			invoiceView.show3();
		} else if (view == goodsDetailClickView) {
			// Goods are serialized to a JSON array under "data", and the detail screen opens only
			// when the list is non-empty.
			if (goodsList != null && goodsList.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putString("data", JSONArray.toJSONString(goodsList));
				ActivityNavigator.start((Activity) getContext(),
						ShopOrderGoodsAct.class, bundle);
			}
		}
	}

	public void setCostCallback(LogSink costCallback) {
		this.costCallback = costCallback;
	}

	public void setInvoiceInfo(JSONObject riseInvoice) {
		String payee = riseInvoice.getString("INV_PAYEE");
		invoicePayeeView.setText(payee);
	}

	public void setInvoiceView(InvoiceView invoiceView) {
		this.invoiceView = invoiceView;
	}

	public void setUserAddress(JSONObject data) {
		// With null data only the empty-address prompt is shown and address keeps its previous
		// value, so updateReceiver rebuilds the receiver from that old address.
		if (data != null) {
			consigneeView.setText(data.getString("CONSIGNEE"));
			mobileView.setText(data.getString("MOBILE"));
			addressView.setText(data.getString("ADDRESS"));

			addressEmptyLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);

			// 保存用户地址
			JSONObject userAddress = data.getJSONObject("userAddress");
			// When data carries a nested userAddress, that object replaces address; otherwise
			// address is left as it was.
			if (userAddress != null) {
				address = userAddress;
			}
		} else {
			addressEmptyLayout.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}

		updateReceiver();
	}

	public void setUserAddressEmpty(JSONObject data) {
		// Unlike setUserAddress, the given object itself becomes address, with no nested
		// userAddress lookup.
		if (data != null) {
			consigneeView.setText(data.getString("CONSIGNEE"));
			mobileView.setText(data.getString("MOBILE"));
			addressView.setText(data.getString("ADDRESS"));

			addressEmptyLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);

			// 保存用户地址
			address = data;
		} else {
			addressEmptyLayout.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}

		updateReceiver();
	}
}
