/*
 * Nested list widget that creates and attaches its ActivityAdapter from either constructor.
 * setDatas stores the given array in the package-visible datas field and then tells the adapter
 * the data changed.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONArray;
import com.telbelio.android.common.widget.list.NestListView;

/**
 * 优惠活动
 */
public class GoodsActivityView extends NestListView {

	private ActivityAdapter adapter;
	JSONArray datas;
	
	public GoodsActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}

	public GoodsActivityView(Context context) {
		super(context);
		initAdapter();
	}
	
	private void initAdapter(){
		adapter = new ActivityAdapter(this, (byte) 0);
		this.setAdapter(adapter);
	}
	
	public void setDatas(JSONArray datas){
		this.datas = datas;
		adapter.notifyDataSetChanged();
	}


}
