/*
 * Collects order search filters from four text inputs and hands them to a listener. OK builds a
 * JSONObject that holds only the filled fields, each wrapped as a contains-pattern. Reset clears
 * the inputs without notifying anyone. Cancel calls the cancel listener, and the listeners are set
 * through the two setters.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单管理：订单搜索过滤查询Win
 * 
 */
public class OrderFilterWinView extends FrameLayout implements OnClickListener {

    /**
     * Each input feeds one key of the result: ORDER_SN, INVOICE_NO, USER_NAME and MOBILE.
     */
    private EditText orderSnInput;
    private EditText invoiceNoInput;
    private EditText userNameInput;
    private EditText mobileInput;
    private Button okButton;
    private Button resetButton;
    /**
     * Held as a plain View, so the layout's cancel control does not need to be a Button.
     */
    private View cancelButton;

    private LogSink okListener;
    private LogSink cancelListener;

    public OrderFilterWinView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(
                R.layout.order_filter_win_layout, this, true);

        orderSnInput = (EditText) findViewById(R.id.order_sn_input);
        invoiceNoInput = (EditText) findViewById(R.id.invoiceno_input);
        userNameInput = (EditText) findViewById(R.id.user_name_input);
        mobileInput = (EditText) findViewById(R.id.mobile_input);

        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        resetButton = (Button) findViewById(R.id.reset_button);
        resetButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // 确定按钮
        if (v == okButton) {
            // A key is added only when its text is not blank. With no filters the listener gets an
            // empty object.
            JSONObject result = new JSONObject();
            String temp = orderSnInput.getText().toString();
            if (StringUtils.isNotBlank(temp)) {
                // The text is wrapped in % on both sides as a LIKE-style contains pattern: "123"
                // becomes "%123%". The text itself is not trimmed.
                result.put("ORDER_SN", "%" + temp + "%");
            }
            temp = invoiceNoInput.getText().toString();
            if (StringUtils.isNotBlank(temp)) {
                result.put("INVOICE_NO", "%" + temp + "%");
            }
            temp = userNameInput.getText().toString();
            if (StringUtils.isNotBlank(temp)) {
                result.put("USER_NAME", "%" + temp + "%");
            }
            temp = mobileInput.getText().toString();
            if (StringUtils.isNotBlank(temp)) {
                result.put("MOBILE", "%" + temp + "%");
            }

            // 回调
            if (okListener != null) {
                // The listener receives the JSONObject built above.
                okListener.log(result);
            }
        } else if (v == resetButton) {
            // Reset only empties the fields; no listener is called, and the next OK sends an empty
            // object unless something is typed.
            orderSnInput.setText("");
            invoiceNoInput.setText("");
            userNameInput.setText("");
            mobileInput.setText("");
        } else if (v == cancelButton) {
            // Cancel leaves the typed text in place, so reopening the same view shows the old
            // filters.
            if (cancelListener != null) {
                cancelListener.log();
            }
        }
    }

    /**
     * 设置回调函数
     * 
     * @param cancelListener
     */
    public void setOnCancelListener(LogSink cancelListener) {
        // Replaces any earlier cancel listener; null disables the callback.
        this.cancelListener = cancelListener;
    }

    /**
     * 设置回调函数
     * 
     * @param okListener
     */
    public void setOnOkListener(LogSink okListener) {
        // Replaces any earlier OK listener; null makes OK build the filter and discard it.
        this.okListener = okListener;
    }
}
