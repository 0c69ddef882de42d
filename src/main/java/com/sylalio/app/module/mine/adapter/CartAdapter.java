/*
 * Backs the shopping cart list. Each row is a CartItem whose goods are shown in a nested list
 * through a CartGoodsAdapter, and at most one CartItem is the selected checkedItem. The listener
 * fields are each built once per adapter and serve the goods rows. The ones shown here change
 * quantity, check state or membership and then call notifySelectionChanged so selectionListener
 * can react. A long press opens a menu whose entries set a buy type and post it with
 * updateCartGoods; CartUpdateHandler handles the reply. setItems supplies the Context used for
 * inflation, dialogs and requests, so it must run before rows are shown.
 */
package com.sylalio.app.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;
import com.sylalio.app.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CartAdapter extends BaseAdapter {
	
	/**
	 * Called with a null argument by notifySelectionChanged.
	 */
	public LogSink selectionListener;
	/**
	 * Receives the goods and its CartItem from RemoveGoodsListener before the goods leave the
	 * item's list.
	 */
	public LogSink removeCallback;
	public List<CartItem> items;
	/**
	 * Maps recId to CartGoods and is filled by setItems. A later goods with the same recId
	 * replaces the earlier entry.
	 */
	public Map<Integer, CartGoods> goodsMap = new HashMap();
	/**
	 * The single selected CartItem, compared by reference, or null when none is selected.
	 */
	public CartItem checkedItem;
	public View footerView;
	
	Context context;
	/**
	 * The popup opened by handleLongClick; the buy-type listeners dismiss it after posting their
	 * update.
	 */
	PopupState dialog;

	private View.OnClickListener itemClickListener = new CartItemClickListener(this);
	
	View.OnClickListener goodsCheckListener = new CheckGoodsListener(this);
	View.OnClickListener decreaseListener = new DecreaseNumListener(this);
	View.OnClickListener increaseListener = new IncreaseNumListener(this);
	View.OnClickListener increaseFiveListener = new IncreaseFiveListener(this);
	View.OnClickListener removeListener = new RemoveGoodsListener(this);
	View.OnClickListener menuListener = new CartGoodsDetailListener(this);
	View.OnLongClickListener longClickListener = new CartGoodsLongClickListener(this);

	// Shows the goods menu; menuMark bits select which entries appear
	static void handleLongClick(CartAdapter adapter, CartGoods goods) {
		// A null goods shows no menu.
		if (goods != null) {
			int menuMark = goods.getMenuMark();
			ListDialog listDialog = new ListDialog(adapter.context);
			JSONArray menu = new JSONArray();
			JSONObject detailItem = new JSONObject();
			MainApp.getStringMgr();
			detailItem.put("content", StringMgr.localize("MineCartListView_CKXQ", "查看详情"));
			detailItem.put("color", "#FF4A00");
			detailItem.put("clickListener", new CartGoodsClickListener(adapter, goods));
			JSONObject serviceItem = new JSONObject();
			MainApp.getStringMgr();
			serviceItem.put("content", StringMgr.localize("MineCartListView_ZMFW", "只买服务"));
			MainApp.getStringMgr();
			serviceItem.put("color", StringMgr.localize("MineCartListView_C", ""));
			serviceItem.put("clickListener", new BuyServiceListener(adapter, goods));
			JSONObject goodsItem = new JSONObject();
			MainApp.getStringMgr();
			goodsItem.put("content", StringMgr.localize("MineCartListView_ZMGP", "只买商品"));
			MainApp.getStringMgr();
			goodsItem.put("color", StringMgr.localize("MineCartListView_C", ""));
			goodsItem.put("clickListener", new BuyGoodsListener(adapter, goods));
			JSONObject recommendItem = new JSONObject();
			MainApp.getStringMgr();
			recommendItem.put("content", StringMgr.localize("MineCartListView_WWTJ", "为我推荐商品"));
			MainApp.getStringMgr();
			recommendItem.put("color", StringMgr.localize("MineCartListView_C", "#FF4A00"));
			recommendItem.put("clickListener", new RecommendListener(adapter, goods));
			// Bit 1 adds details, bit 2 buy service only, bit 4 buy goods only and bit 8
			// recommend. For example, menuMark 6 gives only the two buy entries, in that order.
			if ((menuMark & 1) > 0) {
				menu.add(detailItem);
			}
			if ((menuMark & 2) > 0) {
				menu.add(serviceItem);
			}
			if ((menuMark & 4) > 0) {
				menu.add(goodsItem);
			}
			if ((menuMark & 8) > 0) {
				menu.add(recommendItem);
			}
			// With no bits set no dialog is shown, and adapter.dialog keeps its previous value.
			if (!menu.isEmpty()) {
				listDialog.setData(menu);
				adapter.dialog = new PopupState(listDialog);
				PopupDialog.show(adapter.context, adapter.dialog);
			}
		}
	}

	/**
	 * Posts a one-entry goods list with recId, goodsId, goodsNum and buyType to setCartGoods
	 * without a loading indicator. context must already be set by setItems.
	 */
	final synchronized void updateCartGoods(CartGoods goods) {
		String url = MainApp.getAppServerUrl() + "/CartAction/setCartGoods.do";
		Map<String, String> params = new HashMap();
		List arrayList = new ArrayList();
		JSONObject obj = new JSONObject();
		obj.put("recId", Integer.valueOf(goods.getRecId()));
		obj.put("goodsId", Integer.valueOf(goods.getGoodsId()));
		obj.put("goodsNum", Integer.valueOf(goods.getGoodsNumber()));
		obj.put("buyType", Integer.valueOf(goods.getBuyType()));
		arrayList.add(obj);
		// The goods list is serialized as a JSON string and placed in the map assigned to
		// option.params.
		params.put("goodsList", JSON.toJSONString(arrayList));
		params.put("stationId", "0");
		
		RequestOptions option = new RequestOptions(url);
		option.params = params;
		option.showLoading = false;
        VolleyHttpUtils.post(context,
                option,
                new CartUpdateHandler(this));
	}
	
	public final void notifySelectionChanged() {
		if (selectionListener != null) {
			selectionListener.log(null);
		}
	}

	/**
	 * Replaces the list and remembers the context. checkedItem becomes the last item whose
	 * isChecked is true and is not reset when no item is checked.
	 */
	public final void setItems(Context context, List<CartItem> items) {
		this.context = context;
		this.items = items;
		
		if (items != null) {
			for(CartItem e : items) {
				if (e.isChecked()) {
					this.checkedItem = e;
				}
				List<CartGoods> eList = e.getCartList();
				if (eList != null) {
					for(CartGoods f : eList) {
						this.goodsMap.put(f.getRecId(), f);
					}
				}
			}
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns zero before setItems or when the list is null.
	 */
	public final int getCount() {
		return this.items != null ? this.items.size() : 0;
	}
	
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflates the row and caches its views in a holder only when no recycled view is given.
		// Otherwise the holder is read back from the view's tag.
		if(convertView == null){
			CheckableListViewHolder holder = new CheckableListViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.cart_item, null);
			
			holder.checkBox = ((CheckBox)convertView.findViewById(R.id.mine_cart_check_box));
			holder.divider = convertView.findViewById(R.id.mine_cart_layout_backg);
			holder.listView = ((ListView)convertView.findViewById(R.id.cart_goods_list));
			convertView.setTag(holder);
		}

		CheckableListViewHolder holder = (CheckableListViewHolder)convertView.getTag();
		CartItem item = this.items.get(position);
		
		// A goods adapter is built for each bind, tied to this adapter and to the row's item, so
		// the nested list shows that item's current goods.
		CartGoodsAdapter goodsAdapter = new CartGoodsAdapter(this);
		goodsAdapter.goods = item.getCartList();
		goodsAdapter.cartItem = item;
		goodsAdapter.notifyDataSetChanged();
		
		holder.listView.setAdapter(goodsAdapter);
		// Putting the item on the divider's tag lets CartItemClickListener find which CartItem was
		// tapped.
		holder.divider.setTag(item);
		holder.divider.setOnClickListener(itemClickListener);
		
		// Because the comparison is by reference, only the row holding checkedItem shows a checked
		// box.
		if (this.checkedItem == item) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		return convertView;
	}
}
