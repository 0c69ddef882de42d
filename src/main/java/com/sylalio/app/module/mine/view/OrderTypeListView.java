/*
 * Pull-to-refresh expandable list of orders for one order type, with cancel and
 * receive-confirmation actions. loadOrders and cancelOrder send GET requests whose responses reach
 * the OrderHandler from getMyHandler, which calls setDatas for list pages and reloads after
 * actions. setDatas groups each page's lines into entries holding carName and items and merges
 * them into the adapter's list, resetting it when the page starts at 0. The view itself is the
 * adapter's receive callback through log, OrderActionCallback handles cancel, and orderType,
 * nextStart and dialogHelper are fields shared with these helpers.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.MyPullToRefreshExpandableListView;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.module.mine.adapter.OrderExpandableAdapter;
import com.sylalio.app.view.dialog.MyDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTypeListView extends MyPullToRefreshExpandableListView implements LogSink {

	//refresh callback
	private OnRefreshListener2<ExpandableListView> refreshListener2 = new OrderRefreshListener(this);
	
	//pages
	int nextStart;
	
	//current order type
	String orderType;
	
	//adapter
	private OrderExpandableAdapter adapter;
	
	/**
	 * Created by getMyHandler on first use and reused for every later request.
	 */
	private Handler messageHandler;
	
	//取消订单对话框
	PopupState dialogHelper;
	
	//取消订单callback
	private LogSink adapterCallback = new OrderActionCallback(this);

	public OrderTypeListView(Context context) {
		super(context);
		initView();
	}

	public OrderTypeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		//去除分组图标
		getRefreshableView().setGroupIndicator(null);
		getRefreshableView().setDividerHeight(0);
		getRefreshableView().setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
		
		//设置列表刷新
		setMode(Mode.BOTH);
				
		//屏蔽分组点击
		getRefreshableView().setOnGroupClickListener(new GroupClickBlocker(this));
		
		//初始化适配器
		adapter = new OrderExpandableAdapter(getContext(),getRefreshableView());
		adapter.setCancelCallback(this); //确认收货
		adapter.setActionCallback(adapterCallback); //取消订单
		
		//设置默认文本
		setNoDateText(getContext().getString(R.string.order_nodata_text));
		setErrorText(getContext().getString(R.string.order_error_text));
		
		//设置刷新callback
		setOnPull2RefreshListener(refreshListener2);
		
	}

	/**
	 * 加载订单
	 * @param type
	 * @param start
	 */
	void loadOrders(String type,int start) {
		//显示加载中
		emptyView.setVisibility(View.VISIBLE);
		// Shows the loading state in the empty view; getMyHandler, evaluated as an argument of the
		// get call below, sets these views back to GONE before that call runs.
		emptyIconView.setVisibility(View.VISIBLE);
		emptyIconView.a(FontAwesomeText.AnimationSpeed.SLOW);
		emptyTitleView.setText(firstLoadingText);
		// Stored so pull refresh and the reloads after cancel or receive use the same type.
		this.orderType = type;
		
		//请求订单列表
		RequestOptions requestOptions = new RequestOptions(MainApp.getAppServerUrl()+"/OrderAction/auth/myOrders.do?type="+type);
		//请求选项
		requestOptions.priority = 1;
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;
		Map<String,String> params = new HashMap<String, String>();
		// Paging goes in the parameter map, appended to the query string, with a fixed page size of 10.
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(10));
		requestOptions.params = params;
		
		//发送请求
		VolleyHttpUtils.get(getContext(), requestOptions, getMyHandler());
	}

	/**
	 * 取消订单
	 * @param order
	 */
	void cancelOrder(JSONObject order) {
		// Cancel sends orderId and the module code found for "MineOrderDetailAct_deleteOrder" as
		// parameters; priority 6 matches OrderHandler's cancel case, which reloads from offset 0.
		String url = MainApp.getAppServerUrl()+"/OrderAction/auth/cancle.do";
		Map<String,String> params = new HashMap<String, String>();
		String orderId = order.getString("ORDER_ID");
		// String.valueOf turns a missing ORDER_ID into the text "null".
		params.put("orderId", String.valueOf(orderId));
		params.put("emm", ModuleMgr.getInstance(getContext()).getModuleCode("MineOrderDetailAct_deleteOrder"));
		RequestOptions requestOptions = new RequestOptions(url, params);
		requestOptions.priority = 6;
		requestOptions.shouldRetry = false;
		requestOptions.showLoading = true;
		
		//发送请求
		VolleyHttpUtils.get(getContext(), requestOptions, getMyHandler());
	}

	/**
	 * 加载设置
	 * @param jsonObject
	 */
	final void setDatas(JSONObject jsonObject) {
		//刷新完成隐藏
		onRefreshComplete();
		
		//成功则设置到列表
		if(jsonObject.getBooleanValue("success")) {
			JSONArray array = jsonObject.getJSONArray("result");
			// The response's params field is parsed again as JSON; its start and limit drive the
			// list reset and nextStart below.
			JSONObject params = JSONObject.parseObject(jsonObject.getString("params"));
			
			//装入map
			Map<String,List<JSONObject>> temp = new HashMap<String, List<JSONObject>>();
			// When result is missing, the adapter is not updated and nextStart keeps its old
			// value.
			if(array!=null) {
				for(int i=0;i<array.size();i++) {
					JSONObject line = array.getJSONObject(i);
					MainApp.getStringMgr();
					// The group key comes from the same fixed key for every line, so lines are
					// grouped only by what localize returns, not by anything in the line.
					String carName = StringMgr.localize("ORDERTYPELISTVIEW_CARNAME", "其他");
					List<JSONObject> list = temp.get(carName);
					if (list==null) {
						list = new ArrayList<JSONObject>();
						temp.put(carName, list);
					}
					
					list.add(line);
				}
				
				//获取当前已经列表
				List<JSONObject> orders = adapter.getOrders();
				// nextStart becomes start plus limit, whatever number of lines came back: start 10
				// and limit 10 give 20.
				int start = params.getIntValue("start");
				// A page at offset 0 clears the list returned by getOrders before merging, so a
				// pull-down reload replaces everything; later pages add to it.
				if(start==0) orders.clear();
				
				//按车辆名称索引当前列表
				Map<String,List<JSONObject>> maps = new HashMap<String, List<JSONObject>>();
				for(int i=0;i<orders.size();i++) {
					JSONObject order = orders.get(i);
					// Existing groups are indexed by carName with their items lists, so new lines
					// can be added to those lists directly.
					maps.put(order.getString("carName"), (List<JSONObject>)order.get("items"));
				}
				
				//装入列表
				nextStart = params.getIntValue("limit")+ start;
				// Lines for a group already in the list are merged into it; new groups are appended,
				// and HashMap iteration order decides their order.
				for (String key : temp.keySet()) {
					List<JSONObject> list = temp.get(key);
					List<JSONObject> existing = maps.get(key);
					if (existing != null) {
						existing.addAll(list);
						continue;
					}

					JSONObject orderInfo = new JSONObject();
					orderInfo.put("carName", key);
					orderInfo.put("items", list);
					orders.add(orderInfo);
				}
				
				//通知刷新UI
				adapter.setOrders(orders);
				return;
			}
		} else {
			// On failure the server's msg becomes the error text and the current list is kept.
			setErrorMsg(jsonObject.getString("msg"));
		}
	}
	
	/**
	 * 重新加载订单
	 */
	public final void reloadOrders(String type) {
		// Always restarts at offset 0 for the given type.
		loadOrders(type,0);
	}

	//确认收货
	@Override
	public final void log(Object... metas) {
		// Requires at least two arguments, the second being the order's JSON; the first is not
		// read here.
		final JSONObject jo = (JSONObject) metas[1];
		
		//初始化使用自定义对话框
		MyDialog dialog = new MyDialog(getContext());
		// A new popup state per call is passed to both buttons so either can dismiss this dialog;
		// it is separate from the dialogHelper field used for cancel.
		final PopupState dialogHelper = new PopupState(dialog);
		dialog.setTitle("确认收货");
		dialog.setBody("确认您已经收到商品？");
		//设置按钮
		dialog.setLeftButton("取消", new ConfirmCancelListener(this,dialogHelper));
		dialog.setRightButton("确认", new ConfirmReceiveListener(this,jo,dialogHelper));
		
		//显示对话框
		PopupDialog.show(getContext(), dialogHelper);
	}
	
	/**
	 * 获取消息处理器
	 * @return
	 */
	public Handler getMyHandler() {
		// Creates one OrderHandler on first call and returns the same instance after that; every
		// call also hides the empty view and its icon.
		if(messageHandler == null)
			messageHandler = new OrderHandler(this);
		//清除加载提示
		emptyView.setVisibility(View.GONE);
		emptyIconView.setVisibility(View.GONE);
		emptyIconView.a();
		return messageHandler;
	}

	/**
	 * 设置适配器回调
	 * @param view
	 */
	public void setICallback(LogSink view) {
		// Passes the callback on as the adapter's refresh callback; the adapter exists because
		// both constructors run initView.
		adapter.setRefreshCallback(view);
	}
}
