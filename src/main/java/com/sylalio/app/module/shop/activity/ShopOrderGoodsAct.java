/*
 * Lists the goods of an order. The "data" extra holds a JSON array, and each element is converted
 * to GoodsInfo and given to the OrderGoodsAdapter on the list. A blank or missing string shows a
 * toast and finishes the screen.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.shop.pojo.GoodsInfo;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中商品列表
 */
public class ShopOrderGoodsAct extends BaseActionBarReturnAct {

	private ListView goodsListView;

	private OrderGoodsAdapter goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("商品列表");
		setContentView(R.layout.act_order_goods);
		goodsListView = (ListView) findViewById(R.id.orderItems);
		goodsAdapter = new OrderGoodsAdapter(this, this);
		goodsListView.setAdapter(goodsAdapter);
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so such a launch throws here
		// before the blank check.
		String data = bundle.getString("data");
		if (StringUtils.isBlank(data)) {
			Toast.makeText(this, "缺少参数", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		JSONArray goodsArray = JSONArray.parseArray(data);
		List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
		// goodCount is read once; an empty array leaves the adapter with an empty list.
		for (int index = 0, goodCount = goodsArray.size(); index < goodCount; index++) {
			goodsList.add(JSONObject.toJavaObject(goodsArray.getJSONObject(index), GoodsInfo.class));
		}
		goodsAdapter.setGoods(goodsList);
	}

}
