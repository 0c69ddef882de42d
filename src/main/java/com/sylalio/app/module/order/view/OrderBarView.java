/*
 * Footer bar for one order in an order list. bindOrder turns the order JSON into a status key,
 * which picks the visible action buttons from statusButtonIds. It also sets a status label and an
 * optional server-defined extra button. The order, isBespoke, selectIndex and selectText fields
 * are shared between bindOrder, the click handler and the package-private request methods
 * (confirmReceive, submitServiceStatus, refresh, onPaid, openEndCheck), which are handed to the
 * dialog listener classes. setData(null), called during initialisation, puts the bar into its
 * empty state until an order is bound.
 */
package com.sylalio.app.module.order.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.ScreenUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.order.activity.OrderAuthCodeAct;
import com.sylalio.app.module.order.activity.OrderEndCheckAct;
import com.sylalio.app.util.DialUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表中的按钮
 * 
 */
public class OrderBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Only its direct Button children become action buttons. Nested buttons are not collected.
     */
    private LinearLayout buttonContainer;
    private List<View> buttons;
    private boolean isBespoke = false;
    LogSink callback;
    JSONObject order;
    private Button otherButton;
    MyPopupWin popupWin;
    /**
     * Handler for the confirm-receive POST.
     */
    ResponseHandler responseListener = new OrderBarCallback(this);
    /**
     * Stays -1 until a type-2 extra-button dialog opens, where it takes the server's SELECT value.
     * It is sent as "select" by submitServiceStatus.
     */
    int selectIndex = -1;
    String selectText = "";
    private TextView statusText;

    /**
     * Maps a status key to the IDs of the buttons to show. A key with no entry, such as "to_paied"
     * or null, hides the whole button container.
     */
    private static Map<String, List<Integer>> statusButtonIds = new HashMap<String, List<Integer>>();

    static {
        List<Integer> ids1 = new ArrayList<Integer>();
        ids1.add(R.id.btn_to_reviver);
        statusButtonIds.put("to_recever", ids1);

        List<Integer> ids2 = new ArrayList<Integer>();
        ids2.add(R.id.btn_to_service);
        statusButtonIds.put("to_service", ids2);

        List<Integer> ids3 = new ArrayList<Integer>();
        ids3.add(R.id.btn_in_service);
        statusButtonIds.put("in_service", ids3);

        List<Integer> ids4 = new ArrayList<Integer>();
        ids4.add(R.id.btn_to_comment);
        statusButtonIds.put("to_reply", ids4);

        // Both bespoke states show the call-customer button. to_bespoke adds rebooking, and
        // to_bespoke_confirm adds confirming the customer's booking.
        List<Integer> ids5 = new ArrayList<Integer>();
        ids5.add(R.id.btn_to_phone);
        ids5.add(R.id.btn_to_bespoke_again);
        statusButtonIds.put("to_bespoke", ids5);

        List<Integer> ids6 = new ArrayList<Integer>();
        ids6.add(R.id.btn_to_phone);
        ids6.add(R.id.btn_to_bespoke_confirm);
        statusButtonIds.put("to_bespoke_confirm", ids6);

        List<Integer> ids7 = new ArrayList<Integer>();
        ids7.add(R.id.btn_pay_confirm);
        statusButtonIds.put("to_pay_confirm", ids7);
    }

    public OrderBarView(Context context) {
        super(context);
        initView();
    }

    public OrderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    static void noOp() {
    }

    // 确认收货请求
    void confirmReceive() {
        // Does nothing when no order is bound. The order id is posted as a string.
        if (order != null) {
            String url = MainApp.getAppServerUrl() + "/OrderAction/auth/receive.do";
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", order.getString("ORDER_ID"));
            RequestOptions op = new RequestOptions(url, params);
            op.priority = 1;
            op.showLoading = true;
            VolleyHttpUtils.post(getContext(), op, responseListener);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_order_footer, this, true);

        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.HORIZONTAL);

        buttonContainer = (LinearLayout) findViewById(R.id.buttons_layout);
        buttons = new ArrayList<View>();
        // Every collected Button gets this view as its click listener. This list is what bindOrder
        // shows, hides and enables.
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            View child = buttonContainer.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(this);
                buttons.add(child);
            }
        }

        statusText = (TextView) findViewById(R.id.order_status);

        otherButton = (Button) findViewById(R.id.btn_customer_info);

        // With a null order the status key stays null, so the buttons, the label and the extra
        // button all start hidden.
        setData(null);
    }

    // 提交服务状态
    void submitServiceStatus() {
        if (order != null) {
            // getIntValue yields 0 for a missing field, so an order without ORDER_ID is submitted
            // with id 0.
            int orderId = order.getIntValue("ORDER_ID");
            int orderTypeId = order.getIntValue("ORDERTYPE_ID");
            RequestOptions op = new RequestOptions(MainApp.getAppServerUrl() + "/OrderAction/auth/setServiceStatus.do");
            // Retries are turned off for this status change.
            op.shouldRetry = false;
            op.showLoading = true;
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", String.valueOf(orderId));
            params.put("orderTypeId", String.valueOf(orderTypeId));
            // Carries -1 if no choice dialog has been shown for this bar.
            params.put("select", String.valueOf(selectIndex));
            params.put("selectText", selectText);
            op.params = params;
            VolleyHttpUtils.get(getContext(), op, new OrderBarExecuteHandler(this));
        }
    }

    // 刷新：重新读取订单，按新状态绑定按钮
    void refresh() {
        if (order != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", order.getString("ORDER_ID"));
            RequestOptions op = new RequestOptions(MainApp.getAppServerUrl() + "/OrderAction/auth/stationOrderDetails.do", params);
            VolleyHttpUtils.get(getContext(), op, new ResponseHandler() {
                @Override
                public void onResult(int what, JSONObject data) {
                    // A failed response is ignored and the bar keeps its previous state. A success
                    // rebinds with the current isBespoke flag, so the bar stays in the same mode.
                    if (data.getBooleanValue("success")) {
                        bindOrder(data.getJSONObject("result"), isBespoke);
                    }
                }
            });
        }
    }

    // 确认收货完成：刷新并通知回调
    void onPaid() {
        // refresh only issues an asynchronous request, so the callback runs before the reloaded
        // order has been bound.
        refresh();
        if (callback != null) {
            callback.log(null);
        }
    }

    final void openEndCheck() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", order.getIntValue("ORDER_ID"));
            // Uses request code 1 for the end-check screen.
            ActivityNavigator.startForResult((Activity) OrderBarView.this.getContext(), OrderEndCheckAct.class, bundle, 1);
        }
    }

    public final void bindOrder(JSONObject order, boolean isBespoke) {
        this.isBespoke = isBespoke;

        this.order = order;
        String status = null;

        // In bespoke mode BESPOKE_STATUS is read directly, so this branch expects a non-null
        // order.
        if (this.isBespoke) {
            status = "to_bespoke";
            String bespoke_status = order.getString("BESPOKE_STATUS");
            if ("2".equals(bespoke_status)) {
                status = "to_bespoke_confirm";
            }
        } else {
            if (this.order != null) {
                int statusInt = this.order.getIntValue("USER_ORDER_STATUS");
                int payStatusInt = this.order.getIntValue("PAY_STATUS");
                int shippngType = this.order.getIntValue("SHIPPING_SERVICE_STATION");
                // The order of checks matters. Status 2 with SHIPPING_SERVICE_STATION 1 gives
                // to_recever. Status 2 otherwise gives to_service, or to_paied when PAY_STATUS is
                // 2, and to_paied has no buttons. Statuses 0, 4, 5 and 11 leave the key null.
                if (statusInt == 2 && shippngType == 1) {// 配送
                    status = "to_recever";
                } else if (statusInt == 1 || statusInt == 2 || statusInt == 6) {
                    status = "to_service";
                    if (payStatusInt == 2) {// 已支付
                        status = "to_paied";
                    }
                } else if (statusInt == 7) {
                    status = "in_service";
                } else if (statusInt == 3) {// 待支付的
                    status = "to_pay_confirm";
                    if (payStatusInt == 2) {// 已支付
                        status = "to_paied";
                    }
                }
            }
        }

        // Set to 1 only when the order carries a non-blank OTHERBUTTON.
        int showOtherButton = 0;
        boolean clickable = true;
        String statusString = null;
        if (this.isBespoke) {
            statusString = "待预约";
            String bespoke_status = order.getString("BESPOKE_STATUS");
            if ("1".equals(bespoke_status)) {
                statusString = "已预约";
            } else if ("2".equals(bespoke_status)) {
                statusString = "客户已预约";
            }
            long bespoke_time = order.getLongValue("BESPOKE_TIME");
            // BESPOKE_TIME is in seconds and is scaled to milliseconds. A value of 0 means no time
            // was set. The timeout label overrides the others but does not change the status key.
            if (bespoke_time != 0 && DateUtils.isBeforeCurrTime(bespoke_time * 1000)) {
                statusString = "预约已超时";
            }
        } else {
            if (this.order != null) {
                int statusInt = this.order.getIntValue("USER_ORDER_STATUS");
                int payStatusInt = this.order.getIntValue("PAY_STATUS");
                // The label is worked out separately from the key. For example, status 2 with
                // PAY_STATUS 2 reads "已支付", while status 0 reads "待付款" and shows no buttons.
                if (statusInt == 1) {// 待发货的
                    statusString = "待发货";
                    if (payStatusInt == 2) {// 已支付
                        statusString = "已支付";
                    }
                } else if (statusInt == 2) {// 待服务的
                    statusString = "货到本店";
                    if (payStatusInt == 2) {// 已支付
                        statusString = "已支付";
                    }
                } else if (statusInt == 6) {// 待服务的
                    statusString = "待实施";
                } else if (statusInt == 3) {// 待支付的
                    statusString = "待支付";
                    if (payStatusInt == 2) {// 已支付
                        statusString = "已支付";
                    }
                } else if (statusInt == 0) {// 已下单
                    statusString = "待付款";
                } else if (statusInt == 4) {
                    statusString = "申请退换货";
                } else if (statusInt == 5) {
                    statusString = "已取消";
                } else if (statusInt == 7) {
                    statusString = "实施中";
                } else if (statusInt == 11) {// 待确认
                    statusString = "待确认";
                }
            }
        }
        if (this.order != null) {
            // OTHERBUTTON is tested as a string and then read as an object. Its TEXT becomes the
            // label, and its CLICK sets whether the action buttons accept taps.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(this.order.getString("OTHERBUTTON"))) {
                JSONObject ot = this.order.getJSONObject("OTHERBUTTON");
                otherButton.setText(ot.getString("TEXT"));
                clickable = ot.getBooleanValue("CLICK");
                showOtherButton = 1;
            }
        }

        List<Integer> ids = statusButtonIds.get(status);
        if (ids != null && !ids.isEmpty()) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
        for (View button : buttons) {
            if (ids != null && ids.indexOf(button.getId()) != -1) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }

            // clickable applies to every container button, not to otherButton. When it is false,
            // each button also gets the disabled background. When it is true, the background is
            // left as it was.
            if (clickable) {
                button.setClickable(clickable);
            } else {
                button.setClickable(clickable);
                button.setBackgroundResource(R.drawable.btn_green_5dp_disabled);
            }
        }

        // 订单状态信息
        if (org.apache.commons.lang3.StringUtils.isNotBlank(statusString)) {
            statusText.setVisibility(VISIBLE);
            statusText.setText(statusString);
        } else {
            statusText.setVisibility(View.GONE);
        }

        // 客服按钮
        if (showOtherButton != 0) {
            // The extra button is always made clickable with the green background, whatever CLICK
            // says.
            otherButton.setVisibility(View.VISIBLE);
            otherButton.setClickable(true);
            otherButton.setBackgroundResource(R.drawable.btn_green_corner_5dp);
        } else {
            otherButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.btn_customer_info: {

                // This local shadows the order field and holds the OTHERBUTTON object, which
                // supplies the dialog texts and the dialog type.
                JSONObject order = this.order.getJSONObject("OTHERBUTTON");
                String title = order.getString("TITLE");
                String message = order.getString("BODY");
                String cancelText = order.getString("LTEXT");
                String okText = order.getString("RTEXT");
                int type = order.getIntValue("TYPE");
                // Type 1 shows a confirm dialog and type 2 a single-choice list. Any other type
                // does nothing.
                if (type == 1) {
                    new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message).setPositiveButton(okText, new OrderBarConfirmListener(this)).setNegativeButton(cancelText, new OrderBarCancelListener(OrderBarView.this)).show();
                } else if (type == 2) {
                    // BODY is split on commas, so "A,B,C" gives three choices. SELECT is both
                    // preselected and copied into selectIndex, so it is sent as-is if the user
                    // never changes it.
                    final String[] items = message.split(",");
                    int selected = order.getIntValue("SELECT");
                    selectIndex = selected;
                    new AlertDialog.Builder(getContext()).setTitle(title).setSingleChoiceItems(items, selected, new OrderBarSelectListener(OrderBarView.this)).setPositiveButton(okText, new OrderBarCancelCheckListener(this)).setNegativeButton(cancelText, new OrderBarConfirmDismissListener(this)).show();
                }
            }
                break;
            case R.id.btn_to_phone: {// 联系客户
                // A blank phone number skips dialling without any message.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(this.order.getString("MOBILE_PHONE"))) {
                    DialUtils.dial(getContext(), this.order.getString("MOBILE_PHONE"));
                }
            }
                break;

            case R.id.btn_to_reviver: { // 确认收货
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("确认收货！").setMessage("请确认已收到货物，避免钱财两空！").setPositiveButton("确认", new OrderBarRefreshListener(OrderBarView.this)).setNegativeButton("取消", new OrderBarEmptyClickListener(OrderBarView.this)).show();
            }
                break;

            case R.id.btn_to_service: { // 提供服务的时候，输入服务码
                // The bundle stays null when no order is bound, and the code-entry screen is still
                // opened.
                if (order != null) {
                    bundle = new Bundle();
                    bundle.putInt("orderId", order.getIntValue("ORDER_ID"));
                }
                ActivityNavigator.start((Activity) OrderBarView.this.getContext(), OrderAuthCodeAct.class, bundle);
            }
                break;
            case R.id.btn_in_service: { // 服务中，打开验收页面
                openEndCheck();
            }
                break;
            case R.id.btn_pay_confirm: {// 确定收款
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("支付确认").setMessage("请确认已收讫订单金额！").setPositiveButton("确认", new PayConfirmListener(OrderBarView.this)).setNegativeButton("取消", new OrderBarNoOpListener(OrderBarView.this)).show();
            }
                break;
            case R.id.btn_to_bespoke_confirm: { // 确定预约
                // Seconds, as in bindOrder. A value of 0 or less gives the generic confirmation
                // text.
                long bespoke_time = this.order.getLongValue("BESPOKE_TIME");
                StringBuffer bsbuff = new StringBuffer();
                if (bespoke_time > 0) {
                    bsbuff.append("客户预约 ").append(DateUtils.getDatePart(bespoke_time * 1000)).append(" 到店服务，请确认。");
                } else {
                    bsbuff.append("请确认已收到客户预约订单。");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("确认客户预约").setMessage(bsbuff.toString()).setPositiveButton("确认", new BespokeConfirmListener(OrderBarView.this)).setNegativeButton("取消", new DialogCancelListener(OrderBarView.this)).show();
            }
                break;
            case R.id.btn_to_bespoke_again: {// 打开预约时间选择框
                // The popup and its selector are built on the first tap and reused after that.
                if (popupWin == null) {
                    popupWin = new MyPopupWin(getContext());
                    OrderBespokeSelectorWinView selectorWinView = new OrderBespokeSelectorWinView(getContext());
                    selectorWinView.setOnOkListener(new BespokeTimeSelectListener(OrderBarView.this));
                    selectorWinView.setOnCancelListener(new DismissDialogListener(OrderBarView.this));

                    int[] screenSize = ScreenUtils.getScreenSize(getContext());
                    int width = screenSize[0];
                    // Spans the screen width minus 100 pixels.
                    popupWin.setWidth(width - 100);
                    popupWin.setHeight(LayoutParams.WRAP_CONTENT);
                    popupWin.setBackgroundDrawable(getResources().getDrawable(2130837671));
                    popupWin.setContentView(selectorWinView);
                }
            }
                // Outside the creation block, so the popup is shown on every tap.
                popupWin.showAtLocation(OrderBarView.this, Gravity.CENTER, 0, 0);
                break;
        }
    }

    public void setCallback(LogSink callback) {
        this.callback = callback;
    }

    /**
     * Always binds in non-bespoke mode. Bespoke bars must call bindOrder directly.
     */
    public void setData(JSONObject data) {
        this.bindOrder(data, false);
    }
}
