/*
 * Shows one order's details, fetched from the server by id. The view starts hidden. loadOrder
 * stores the id and the edit flag, then issues a GET request whose response goes to an
 * OrderDetailResponseHandler built with this view. showOrderDetail fills the add time, the order
 * bar, the HTML info text, and the goods and service lists from a response, then makes the view
 * visible. It is static and takes the view explicitly. Order actions from the bar go to an
 * OrderDetailRefreshListener, which is also built with this view.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.util.HtmlImageGetter;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

//订单详情控件
public class OrderDetailView extends FrameLayout implements
        OnClickListener {

    /**
     * Set by loadOrder before the request is sent. editable is only read when a response is shown,
     * so the value from the latest loadOrder call applies.
     */
    int orderId;
    boolean editable = false;
    TextView orderInfoView;
    TextView addTimeView;
    OrderBarView orderBarView;
    private NestListView goodsListView;
    OrderGoodsAdapter goodsAdapter;
    private NestListView serviceListView;
    OrderDetailServiceAdapter serviceAdapter;
    // 订单操作回调
    private LogSink barCallback = new OrderDetailRefreshListener(this);
    // 数据加载回调
    private ResponseHandler requestCallback = new OrderDetailResponseHandler(this);

    public OrderDetailView(Context context) {
        super(context);
        initView();
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_view,
                this, true);
        // The view stays hidden until a successful response; a failed one only shows a toast.
        this.setVisibility(View.GONE);
        addTimeView = (TextView) findViewById(R.id.order_addtime);
        orderBarView = (OrderBarView) findViewById(R.id.order_bar);
        goodsListView = (NestListView) findViewById(R.id.order_goods_list);
        serviceListView = (NestListView) findViewById(R.id.order_service_list);
        // 商品列表
        goodsAdapter = new OrderGoodsAdapter(this);
        goodsListView.setAdapter(goodsAdapter);
        serviceAdapter = new OrderDetailServiceAdapter(this, (byte) 0);
        serviceListView.setAdapter(serviceAdapter);
        orderInfoView = (TextView) this.findViewById(R.id.order_info);
        // The callback is attached once here and reused for every order bound later.
        orderBarView.setCallback(barCallback);
    }

    // 展示加载到的订单详情
    static void showOrderDetail(OrderDetailView view, JSONObject response) {
        // A missing or false "success" flag takes the toast branch with the server's "msg" text,
        // and the displayed data is left unchanged.
        if (response.getBooleanValue("success")) {
            JSONObject order = response.getJSONObject("result");
            // ADD_TIME is in seconds; multiplying by the long 1000L gives milliseconds without int
            // overflow. getLongValue yields 0 when the key is absent.
            view.addTimeView.setText(DateUtils.getDate(order
                    .getLongValue("ADD_TIME") * 1000L));
            view.orderBarView.bindOrder(order, view.editable);
            String orderInfo = order.getString("ORDERINFO");
            // A blank ORDERINFO leaves the previous text in place instead of clearing it.
            if (StringUtils.isNotBlank(orderInfo)) {
                view.orderInfoView.setText(Html.fromHtml(orderInfo,
                        new HtmlImageGetter(view.orderInfoView), null));
            }
            JSONArray goodsList = order.getJSONArray("GOODSLIST");
            // The arrays are handed to the adapters by reference, and notifyDataSetChanged makes
            // the lists redraw from them.
            view.goodsAdapter.goods = goodsList;
            view.goodsAdapter.notifyDataSetChanged();
            JSONArray serviceList = order.getJSONArray("SERVICE_LIST");
            view.serviceAdapter.items = serviceList;
            view.serviceAdapter.notifyDataSetChanged();
            view.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(view.getContext(), response.getString("msg"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as loadOrder(orderId, false), so the order bar is bound read-only.
     */
    public final void loadOrder(int orderId) {
        this.loadOrder(orderId, false);
    }

    /**
     * Each call sends a new request with a loading indicator; the view keeps whatever it showed
     * until the new response arrives.
     */
    public final void loadOrder(int orderId, boolean editable) {
        this.orderId = orderId;
        this.editable = editable;
        String _url = MainApp.getAppServerUrl()
                + "/OrderAction/auth/stationOrderDetails.do";
        Map<String, String> params = new HashMap();
        params.put("orderId", orderId + "");
        RequestOptions options = new RequestOptions(_url, params);
        options.priority = 1;
        options.showLoading = true;
        VolleyHttpUtils.get(this.getContext(), options, requestCallback);
    }

    /**
     * Clicks are not handled here; order actions reach barCallback through orderBarView.
     */
    @Override
    public void onClick(View v) {

    }
}
