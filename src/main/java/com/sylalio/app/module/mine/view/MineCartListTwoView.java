/*
 * Wraps a CartAdapter in a ListView and exposes the adapter's fields, so the owning view reads and
 * drives cart state through this class. The adapter holds all groups, a recId-to-goods map and one
 * checked group. Callbacks and the footer anchor are written straight into the adapter.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.module.mine.adapter.CartAdapter;
import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.mine.pojo.CartItem;

import java.util.List;
import java.util.Map;

public class MineCartListTwoView extends ListView {
	private CartAdapter cartAdapter;
	public LogSink refreshCostCallback;// 选中数据变更监听器
	public LogSink stationChangeListener;

	public MineCartListTwoView(Context context) {
		super(context);
		initAdapter();
	}

	public MineCartListTwoView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initAdapter();
	}

	private void initAdapter() {
		this.cartAdapter = new CartAdapter();
		setAdapter(this.cartAdapter);
	}

	/**
	 * Always returns false, so MineCartView.isEditMode never reports edit mode.
	 */
	public static boolean isEditable() {
		return false;
	}
	/**
	 * Only notifies the adapter; call it after goods have been changed in place, as setCost does.
	 */
	public final void refreshList() {
		this.cartAdapter.notifyDataSetChanged();
	}

	public List<CartItem> getAlldatas() {
		return this.cartAdapter.items;
	}

	/**
	 * 得到购物车中信息构成的主体集合
	 */
	public Map<Integer, CartGoods> getRecIdMap() {
		return this.cartAdapter.goodsMap;
	}

	/**
	 * Returns the same checked group as getSelectDatas, or null when none is checked.
	 */
	public CartItem getSelectCarItem() {
		return this.cartAdapter.checkedItem;
	}

	/**
	 * 购物车的选中数据,某个具体类型购物车中的对象数据
	 */
	public CartItem getSelectDatas() {
		return this.cartAdapter.checkedItem;
	}

	public void setDatas(List<CartItem> datas) {
		this.cartAdapter.setItems(getContext(), datas);
	}

	public void setDeleteCallback(LogSink callback) {
		this.cartAdapter.removeCallback = callback;
	}

	public void setOnStationChangeListener(LogSink listener) {
		this.stationChangeListener = listener;
	}

	/**
	 * Stores the callback in the adapter as its selection listener and also keeps it in this
	 * view's field.
	 */
	public void setRefreshCostICallback(LogSink callback) {
		this.cartAdapter.selectionListener = callback;
		this.refreshCostCallback = callback;
	}

	/**
	 * Sets the service cost on the checked group; does nothing when no group is checked.
	 */
	public final void setServiceItemList(float f) {
		if (this.cartAdapter.checkedItem != null) {
			this.cartAdapter.checkedItem.setServiceCost(f);
		}
	}

	public void setServiceItemViewAnchor(View view) {
		this.cartAdapter.footerView = view;
	}
}
