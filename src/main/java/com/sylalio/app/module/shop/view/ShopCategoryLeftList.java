/*
 * Vertical list of top-level shop categories, with rows supplied by a ShopCategoryLeftAdapter that
 * is built with this list. Selecting a row records selectedIndex, redraws the adapter and passes
 * that row's item to the callback. Loading data selects the first row automatically.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.telbelio.android.common.logging.LogSink;

/**
 * 
 *  一级商品分类列表
 * */
public class ShopCategoryLeftList extends ListView implements
		AdapterView.OnItemClickListener {

	private Context context;
	private ShopCategoryLeftAdapter categoryAdapter;

	/**
	 * Index of the chosen row, updated before the adapter is told to redraw.
	 */
	int selectedIndex = 0;
	private LogSink callback;

	/***
	 * 点击一级分类事件回调
	 * 
	 * @param callback
	 *            回调，参数为一级分类
	 */
	public void setCallback(LogSink callback) {
		this.callback = callback;
	}

	public ShopCategoryLeftList(Context context) {
		this(context, null);
		this.context = context;
		initView();
	}

	public ShopCategoryLeftList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		setVerticalScrollBarEnabled(false);
		categoryAdapter = new ShopCategoryLeftAdapter(this,context);
		setAdapter(categoryAdapter);
		setOnItemClickListener(this);
	}

	private void setCategory(int index) {
		selectedIndex = index;
		categoryAdapter.notifyDataSetChanged();
		if (callback != null)
			callback.log(categoryAdapter.getItem(index));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg3) {
		setCategory(index);
	}

	public void setDatas(JSONArray data) {
		categoryAdapter.setData(data);
		// Non-empty data immediately selects row 0, so the callback fires once per load. Empty
		// data leaves selectedIndex and the callback alone.
		if (categoryAdapter.getCount() > 0) {
			setCategory(0);
		}
	}

}
