/*
 * Shows a pull-to-refresh grid of goods fetched page by page from the app server's query4Station
 * endpoint. loadFirstPage, initViews and loadNextPage each adjust the shared queryParam and then
 * call loadGoods. loadGoods builds the GET request and hands the response to a GoodsListHandler
 * bound to this view. setDatas reads the echoed start offset to decide whether the adapter
 * replaces or appends rows. queryParam is the same object the caller passed in, so paging changes
 * that object in place.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.grid.MyPullToRefreshGridView;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.shop.adapter.GoodsListAdapter;
import com.sylalio.app.module.shop.pojo.GoodsQueryParam;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 商品列表View
 */
public class GoodsListView extends MyPullToRefreshGridView {

	/**
	 * Holds the loaded rows; loadNextPage compares its count against the next start offset before
	 * asking for more.
	 */
	private GoodsListAdapter adapter4;
	private GoodsQueryParam queryParam;
	private Handler handler = new GoodsListHandler(this);

	private JSONArray datas;

	public GoodsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GoodsListView(Context context) {
		super(context);
		initView();
	}

	/**
	 * 加载商品数据
	 * 
	 * @param param
	 *            查询条件
	 * @param firstQuery
	 *            是否是第一次查询
	 */
	private void loadGoods(GoodsQueryParam param, boolean firstQuery) {

		// Puts the empty view into its loading state, with the icon and firstLoadingText, before
		// the request goes out.
		emptyView.setVisibility(VISIBLE);
		emptyIcon.setVisibility(VISIBLE);
		emptyIcon.a(FontAwesomeText.AnimationSpeed.SLOW);

		emptyTitle.setText(firstLoadingText);

		// With no criteria, defaults to car 0 and the first page of 10 rows.
		if (param == null) {
			param = new GoodsQueryParam(0);
			param.setStart(0);
			param.setLimit(10);
		}
		// Stored before sending so later paging calls reuse these criteria.
		queryParam = param;
		String url = MainApp.getAppServerUrl() + "/GoodsAction/query4Station.do";

		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", param.getCarId() + "");
		params.put("emm", ModuleMgr.getInstance(getContext())
				.getModuleCode("GoodsListView"));

		// 构造查询条件
		if (param.getItemIds() != null)
			params.put("itemIds", JSONArray.toJSONString(param.getItemIds()));
		if (param.getBrandIds() != null)
			params.put("brandIds", JSONArray.toJSONString(param.getBrandIds()));
		if (param.getCatIds() != null)
			params.put("catIds", JSONArray.toJSONString(param.getCatIds()));

		params.put("start", String.valueOf(param.getStart()));
		params.put("limit", String.valueOf(param.getLimit()));
		params.put("orderBy", param.getOrderBy());

		RequestOptions options = new RequestOptions(url, params);
		// Only the first query is retried on failure; refreshes and page loads are not.
		options.shouldRetry = firstQuery;
		options.priority = 1;
		VolleyHttpUtils.get(getContext(), options, handler);

	}

	private void initView() {
		setNoDateText("暂无此类商品，感谢您的关注");
		setErrorText("获取商品失败，请稍后再试");

		adapter4 = new GoodsListAdapter(getContext());
		setAdapter(adapter4);

		setMode(PullToRefreshBase.Mode.BOTH);// 设置下拉刷新和加载更多

		setOnPull2RefreshListener(new GoodsListRefreshListener(this));
	}

	// 为界面显示赋值
	final void setDatas(JSONObject result) {
		// On failure the server's msg is shown through setErrorMsg and the adapter is left
		// untouched.
		boolean success = result.getBooleanValue("success");
		if (success) {
			String params = result.getString("params");

			// start falls back to 0 when params is missing or cannot be parsed, and a start of 0
			// makes the result replace the list.
			int start = 0;

			if (params != null) {
				try {
					JSONObject json = JSONObject.parseObject(params);
					start = json.getIntValue("start");
				} catch (Exception e) {
					Log.i("MainApp", "params转换JSON出错，原因：" + e.getMessage());
				}
			}

			datas = result.getJSONArray("result");
			// Appends when start > 0. A page requested with start 10 echoes start 10 and is added
			// after the first 10 rows, while start 0 replaces them.
			adapter4.updateData(datas, start > 0);
		} else {
			setErrorMsg(result.getString("msg"));
		}
	}

	/**
	 * 刷新/重新查询商品
	 * 
	 * @param param
	 *            查询条件
	 */
	public final void loadFirstPage(GoodsQueryParam param) {
		// A null param is not touched here; loadGoods then builds the default one.
		if(param != null){
			param.setStart(0);
			param.setLimit(10);
		}
		loadGoods(param, true);
	}
	
	/**
	 * 重用上一次的查询参数，重新查询
	 */
	public final void initViews(){
		// Does nothing until a first load has stored queryParam.
		if(queryParam != null){
			GoodsQueryParam param = queryParam;
			param.setStart(0);
			param.setLimit(10);
			
			setRefreshing();
			loadGoods(param, false);
		}
	}

	/**
	 * 加载下一页数据
	 */
	public final void loadNextPage() {
		if(queryParam != null){
			GoodsQueryParam param = queryParam;
			// Advances by one page: start 0 with limit 10 becomes start 10. The page size is then
			// fixed at 10.
			param.setStart(param.getStart() + param.getLimit());
			param.setLimit(10);
			
			// If the list holds fewer rows than the new start (say 7 rows against start 10), no
			// request is sent and an empty message 0 goes to the handler instead. The advanced
			// start still stays in queryParam.
			if(param.getStart() > adapter4.getCount()){
				handler.sendEmptyMessage(0);
			}else{
				loadGoods(param, false);
			}
			
		}
	}

	public GoodsListAdapter getMyAdapter() {
		return adapter4;
	}

	public GoodsQueryParam getQueryParam() {
		return queryParam;
	}

	public void setICallback(LogSink callback) {
		adapter4.setOnDataChangeListener(callback);
	}

	
}
