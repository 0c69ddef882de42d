/*
 * Shows the shopping cart for one station: it fetches groups of goods, quotes a price for the
 * selected goods and submits them as an order. loadCartList starts the flow. showCartList takes a
 * cart-list reply, fills the list and calls updateVisibility, which requests a cost quote; setCost
 * writes that quote back into the rows and totals. All requests share one handler. The constructor
 * registers the callback objects and a data observer with the list's adapter. The settle button
 * posts the checked goods, and showOrderForm opens the order form with the returned order id. The
 * static helpers take the view as their first argument.
 */
package com.sylalio.app.module.mine.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.home.activity.HomeAct;
import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;
import com.sylalio.app.module.shop.activity.ShopOrderFormAct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCartView extends LinearLayout implements View.OnClickListener {
	private View emptyView;
	private View contentView;
	private View costPanel;
	private MineCartListTwoView cartListView;
	private TextView totalNumText;
	private TextView totalPriceText;
	private Button settleButton;
	private Button shopButton;
	private LocationInfo locationInfo;
	/**
	 * Registered on the list adapter in the constructor, so it receives the adapter's data-change
	 * notifications.
	 */
	private DataSetObserver adapterObserver = new MineCartDataSetObserver(this);
	private LogSink refreshCostCallback = new MineCartCallback(this);
	/**
	 * Time of the last cost request in milliseconds; together with requestInterval it allows at
	 * most one cost request per 100 ms.
	 */
	long lastRequestTime = 0L;
	long requestInterval = 100L;
	@SuppressLint("HandlerLeak")
	Handler handler = new MineCartHandler(this);
	private LogSink deleteCallback = new MineCartSelectionCallback(this);

	public MineCartView(Context paramContext) {
		super(paramContext);
		LayoutInflater.from(getContext()).inflate(R.layout.mine_cart_layout, this, true);
		// 1 is LinearLayout's vertical orientation.
		setOrientation(1);
		this.emptyView = findViewById(R.id.no_data);
		this.emptyView.setVisibility(View.GONE);
		this.contentView = findViewById(R.id.cart_content);
		this.contentView.setVisibility(View.VISIBLE);
		this.costPanel = findViewById(R.id.ly_cost);
		// The cost panel stays hidden until updateVisibility finds a selected group.
		this.costPanel.setVisibility(View.GONE);
		this.totalNumText = ((TextView) findViewById(R.id.alreadypay_num));
		this.totalPriceText = ((TextView) findViewById(R.id.need_pay));
		this.cartListView = (MineCartListTwoView) findViewById(R.id.list_view);
		// Observing the adapter needs the list view to exist first; its adapter is created in the
		// list view's constructor.
		this.cartListView.getAdapter().registerDataSetObserver(this.adapterObserver);
		this.cartListView.setServiceItemViewAnchor(this.costPanel);
		this.cartListView.setDeleteCallback(this.deleteCallback);
		this.cartListView.setRefreshCostICallback(this.refreshCostCallback);
		this.settleButton = ((Button) findViewById(R.id.settle_accounts_btn));
		this.settleButton.setOnClickListener(this);
		// The shop button sits inside the empty view, so it is looked up there.
		this.shopButton = ((Button) this.emptyView.findViewById(R.id.to_confirm_order));
		this.shopButton.setOnClickListener(this);
		// Location is read once here. Each request sends its point of interest as the city, or an
		// empty string when it was null.
		this.locationInfo = MainApp.getLocationInfo();
	}

	/**
	 * Each result entry holds a "group" object, whose "check" flag marks the group, and an "items"
	 * string parsed into CartGoods. A blank items string leaves the group's list unset, and
	 * setDatas then drops that group. On failure the server "msg" is toasted and the list is left
	 * unchanged.
	 */
	static void showCartList(MineCartView view, JSONObject jsonResult) {
		if (jsonResult.getBooleanValue("success")) {
			List<CartItem> items = new ArrayList<CartItem>();
			JSONArray result = jsonResult.getJSONArray("result");
			for (int i = 0; i < result.size(); i++) {
				JSONObject json = result.getJSONObject(i);
				JSONObject group = json.getJSONObject("group");
				CartItem item = new CartItem();
				item.setChecked(group.getBooleanValue("check"));
				String goodsJson = json.getString("items");
				if (org.apache.commons.lang3.StringUtils.isNotBlank(goodsJson)) {
					item.setCartList(JSONArray.parseArray(goodsJson, CartGoods.class));
				}
				items.add(item);
			}
			view.setDatas(items);
			view.updateVisibility();
		} else {
			Toast.makeText(view.getContext(), jsonResult.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The id list is sent as a JSON array string in the "idList" parameter.
	 */
	static void deleteCart(MineCartView view, List<?> idList) {
		// Sent without retry at priority 3; the reply goes to the shared handler.
		String url = MainApp.getAppServerUrl() + "/CartAction/delCart.do";
		RequestOptions ops = new RequestOptions(url);
		Map<String, String> params = new HashMap<String, String>();
		params.put("idList", JSONObject.toJSONString(idList));
		ops.params = params;
		ops.shouldRetry = false;
		ops.priority = 3;
		VolleyHttpUtils.get(view.getContext(), ops, view.handler);
	}

	/**
	 * The checked recIds are read when the order reply arrives, not when the order was sent. The
	 * form receives, for example, {"orderId":"A1","cartIdList":[5,9]} under "data", with request
	 * code 300.
	 */
	static void showOrderForm(MineCartView view, JSONObject jsonResult) {
		if (jsonResult.getBooleanValue("success")) {
			List<Integer> cartIdList = view.getSelectCartInfo();
			String orderId = jsonResult.getJSONObject("result").getString("orderId");
			Bundle bundle = new Bundle();
			JSONObject data = new JSONObject();
			data.put("orderId", orderId);
			data.put("cartIdList", cartIdList);
			bundle.putString("data", data.toJSONString());
			ActivityNavigator.startForResult((Activity) view.getContext(), ShopOrderFormAct.class, bundle, 300);
		} else {
			Toast.makeText(view.getContext(), jsonResult.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the empty view for a null or empty list and the content otherwise. If a group is
	 * selected, it requests a cost quote for the group's checked goods and shows the cost panel.
	 * With no selection the panel is hidden and nothing is sent.
	 */
	final void updateVisibility() {
		List<CartItem> dataList = this.cartListView.getAlldatas();
		if ((dataList == null) || (dataList.isEmpty())) {
			this.emptyView.setVisibility(View.VISIBLE);
			this.contentView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(View.GONE);
			this.contentView.setVisibility(View.VISIBLE);
		}
		CartItem selectDatas = this.cartListView.getSelectDatas();
		if (selectDatas != null) {
			List<JSONObject> goodsList = new ArrayList<JSONObject>();
			List<CartGoods> childList = selectDatas.getCartList();
			if (childList != null) {
				// Only checked goods go into the quote, each as recId, goodsId, goodsNum and
				// buyType.
				for (CartGoods goods : childList) {
					if (goods.isChecked()) {
						JSONObject jsonTemp = new JSONObject();
						jsonTemp.put("recId", goods.getRecId());
						jsonTemp.put("goodsId", goods.getGoodsId());
						jsonTemp.put("goodsNum", goods.getGoodsNumber());
						jsonTemp.put("buyType", goods.getBuyType());
						goodsList.add(jsonTemp);
					}
				}
			}
			try {
				long now = new Date().getTime();
				// A call 50 ms after the last request is skipped, while one 150 ms later is sent
				// and resets the timer; the cost panel is shown either way.
				if (now - this.lastRequestTime > this.requestInterval) {
					this.lastRequestTime = now;
					String url = MainApp.getAppServerUrl() + "/CartAction/queryCost4Station.do";
					Map<String, String> params = new HashMap<String, String>();
					params.put("cityName", this.locationInfo == null ? "" : this.locationInfo.getPoi());
					params.put("goodsList", JSONObject.toJSONString(goodsList));
					// The station id is always sent as "0".
					params.put("stationId", new StringBuilder(String.valueOf(0)).toString());
					RequestOptions ops = new RequestOptions(url);
					ops.priority = 4;
					ops.params = params;
					ops.shouldRetry = false;
					ops.showLoading = true;
					VolleyHttpUtils.get(getContext(), ops, this.handler);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.costPanel.setVisibility(View.VISIBLE);
		} else {
			this.costPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects the recIds of checked goods in the selected group, and returns an empty list, never
	 * null, when nothing is selected or checked.
	 */
	final List<Integer> getSelectCartInfo() {
		List<Integer> list = new ArrayList<Integer>();
		CartItem selectItem = this.cartListView.getSelectDatas();
		if (selectItem != null) {
			List<CartGoods> data = selectItem.getCartList();
			if (data != null) {
				for (CartGoods goods : data) {
					if (goods.isChecked()) {
						list.add(Integer.valueOf(goods.getRecId()));
					}
				}
			}
		}
		return list;
	}

	/**
	 * Applies a cost reply: "numText" goes to the count label as it is, and "orderAmount" is shown
	 * with two decimals, so 12.5 becomes "12.50". Any exception stops the update partway and is
	 * printed.
	 */
	final void setCost(JSONObject localJSONObject) {
		try {
			if (localJSONObject.getBooleanValue("success")) {
				JSONObject jsonResult = localJSONObject.getJSONObject("result");
				float orderAmount = jsonResult.getFloatValue("orderAmount");
				String numText = jsonResult.getString("numText");
				this.totalNumText.setText(numText);
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				this.totalPriceText.setText(decimalFormat.format(orderAmount));
				float serviceAmount = jsonResult.getFloatValue("serviceAmount");
				jsonResult.get("serviceItems");
				// The service amount is stored on the checked group, if there is one.
				this.cartListView.setServiceItemList(serviceAmount);
				JSONArray jsonArray = jsonResult.getJSONArray("goodsInfo");
				if (jsonArray != null) {
					// Each goodsInfo entry is matched to a cart row by recId. Unknown ids are
					// skipped, and only the keys present in an entry overwrite that row's values.
					Map<Integer, CartGoods> map = this.cartListView.getRecIdMap();
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						CartGoods paramCost = map.get(json.getIntValue("recId"));
						if (paramCost != null) {
							if (json.containsKey("goodsNumber")) {
								paramCost.setGoodsNumber(json.getIntValue("goodsNumber"));
							}
							if (json.containsKey("goodsName")) {
								paramCost.setGoodsName(json.getString("goodsName"));
							}
							if (json.containsKey("goodsImg")) {
								paramCost.setGoodsImg(json.getString("goodsImg"));
							}
							if (json.containsKey("goodsExplain")) {
								paramCost.setGoodsExplain(json.getString("goodsExplain"));
							}
							if (json.containsKey("goodsPrice")) {
								paramCost.setGoodsPrice(json.getFloatValue("goodsPrice"));
							}
							if (json.containsKey("buyType")) {
								paramCost.setBuyType(json.getIntValue("buyType"));
							}
							if (json.containsKey("menuMark")) {
								paramCost.setMenuMark(json.getIntValue("menuMark"));
							}
						}
					}
					// The list is redrawn only when goodsInfo was present, because only then were
					// rows changed in place.
					this.cartListView.refreshList();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the cart list for cart id "0" at priority 1 without retry, with a loading
	 * indicator; the reply goes to the shared handler.
	 */
	public final void loadCartList() {
		try {
			String requestUrl = MainApp.getAppServerUrl() + "/CartAction/queryCartList4Station.do";
			Map<String, String> params = new HashMap<String, String>();
			params.put("cityName", this.locationInfo == null ? "" : this.locationInfo.getPoi());
			params.put("carId", "0");
			RequestOptions requestOps = new RequestOptions(requestUrl);
			requestOps.priority = 1;
			requestOps.params = params;
			requestOps.shouldRetry = false;
			requestOps.showLoading = true;
			VolleyHttpUtils.get(getContext(), requestOps, this.handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean isEditMode() {
		return MineCartListTwoView.isEditable();
	}

	@Override
	public void onClick(View paramView) {
		// Settling needs a signed-in user; without one the login screen opens and nothing is sent.
		if (paramView == this.settleButton) {
			UserInfo userInfo = MainApp.getUserInfo();
			if (userInfo == null) {
				ActivityNavigator.start((Activity) getContext(), LoginAct.class, null);
			} else {
				CartItem selectItem = this.cartListView.getSelectDatas();
				// With no selected group, the click does nothing.
				if (selectItem != null) {
					List<JSONObject> goodsList = new ArrayList<JSONObject>();
					List<CartGoods> childList = selectItem.getCartList();
					if (childList != null) {
						for (CartGoods goods : childList) {
							if (goods.isChecked()) {
								JSONObject json = new JSONObject();
								// Each checked item becomes
								// {"num":n,"buyType":b,"goods":{"goodsId":id}}.
								json.put("num", Integer.valueOf(goods.getGoodsNumber()));
								json.put("buyType", Integer.valueOf(goods.getBuyType()));
								JSONObject jsonGoods = new JSONObject();
								jsonGoods.put("goodsId", goods.getGoodsId());
								json.put("goods", jsonGoods);
								goodsList.add(json);
							}
						}
					}
					// If nothing in the group is checked, a localized toast asks the user to
					// choose goods first and no request is made.
					if (goodsList.isEmpty()) {
						Context context = getContext();
						MainApp.getStringMgr();
						Toast.makeText(context,
								StringMgr.localize("MineCartView_XZSP", "请先选择要购买的商品"), Toast.LENGTH_SHORT).show();
						return;
					}
					String requestUrl = MainApp.getAppServerUrl() + "/OrderAction/auth/requestOrder4Station.do";
					Map<String, String> params = new HashMap<String, String>();
					params.put("city", this.locationInfo == null ? "" : this.locationInfo.getPoi());
					params.put("carId", "0");
					params.put("cartList", JSON.toJSONString(goodsList));
					params.put("stationId", new StringBuilder(String.valueOf(0)).toString());
					RequestOptions ops = new RequestOptions(requestUrl, params);
					ops.priority = 2;
					ops.params = params;
					ops.shouldRetry = false;
					ops.showLoading = true;
					ops.loadingText = "";
					// The order goes out as a POST at priority 2 without retry; the reply goes to
					// the shared handler.
					VolleyHttpUtils.post(getContext(), ops, this.handler);
				}
			}
		} else if (paramView == this.shopButton) {
			// From the empty cart, the shop button goes to the home activity through
			// startClearTop.
			ActivityNavigator.startClearTop((Activity) getContext(), HomeAct.class, null);
		}
	}

	/**
	 * Groups whose goods list is null or empty are dropped before reaching the list. A reply with
	 * only empty groups therefore leaves an empty list, and updateVisibility shows the empty view.
	 */
	public void setDatas(List<CartItem> paramList) {
		List<CartItem> list = new ArrayList<CartItem>();
		if (paramList != null) {
			for (CartItem item : paramList) {
				if ((item.getCartList() != null) && (!item.getCartList().isEmpty()))
					list.add(item);
			}
		}
		this.cartListView.setDatas(list);
	}
}
