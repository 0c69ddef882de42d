/*
 * A tab header made of a title, a message badge and an indicator view. setActiveStyle switches the
 * title colour and the indicator together, and setMessage shows or hides the badge. When built
 * from XML, the title comes from the order_tab_item styleable.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylalio.app.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单Tab View
 * 
 */
public class OrderTabView extends FrameLayout {

    protected TextView titleView;
    protected TextView messageView;
    protected View progressView;

    public OrderTabView(Context context) {
        super(context);
        initView();
    }

    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.order_tab_item);
        // Index 0 is the first attribute declared in the order_tab_item styleable. If it is unset,
        // the title is set to null, which shows empty text. The TypedArray is recycled as soon as
        // it has been read.
        String title = a.getString(0);
        a.recycle();
        this.setText(title);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_tab_item, this,
                true);
        // The layout must use the platform ids title, message and progress, or these fields stay
        // null and later calls fail.
        titleView = (TextView) findViewById(android.R.id.title);
        messageView = (TextView) findViewById(android.R.id.message);
        progressView = findViewById(android.R.id.progress);
    }
    
    public TextView getMessageView() {
        return this.messageView;
    }

    /**
     * Active uses global_color and shows the indicator; inactive uses black and hides it. Both
     * changes happen on every call, so the state can be switched back and forth freely.
     */
    public void setActiveStyle(boolean acitve) {
        int colorResId = R.color.global_color;
        if (acitve) {
            colorResId = R.color.global_color;
        } else {
            colorResId = R.color.black;
        }
        int color = getResources().getColor(colorResId);
        titleView.setTextColor(color);
        // 小三角显示
        if (acitve) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        // When the message is blank, the badge is hidden and its text cleared.
        if (StringUtils.isNotBlank(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            messageView.setText(null);
        }
    }

    /**
     * Changes only the title; the badge and indicator keep their current state.
     */
    public void setText(String text) {
        titleView.setText(text);
    }
}
