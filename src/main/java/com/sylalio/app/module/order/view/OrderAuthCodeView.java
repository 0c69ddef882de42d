/*
 * Keypad view for entering a service code. Buttons tagged "num" append their label, and clear and
 * delete edit the text. onTextChanged inserts a space after each group of three digits and blocks
 * further digits once the text reaches 11 characters. Confirm opens the result screen with the
 * code and the order id. Every edit goes through setText, which replaces the whole text, so
 * onTextChanged always sees count as the new length and before as the old length.
 */
package com.sylalio.app.module.order.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.order.activity.OrderAuthCodeResultAct;

public class OrderAuthCodeView extends FrameLayout implements TextWatcher, View.OnClickListener {

    private TextView inputText;
    private FontAwesomeText clearButton;
    private Button confirmButton;
    private Button digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    private ImageButton deleteButton;
    /**
     * Sent as "orderId" on confirm; stays 0 if setOrderId is never called.
     */
    private int orderId = 0;
    /**
     * Number of spaces inserted so far. It is subtracted from the length so that only digits count
     * toward each group of three.
     */
    private int separatorCount = 0;
    /**
     * Turned off once the text reaches 11 characters. Digit taps are then ignored, while delete
     * and clear still work.
     */
    private boolean inputEnabled = true;// 输入开关

    public OrderAuthCodeView(Context context) {
        super(context);
        initViews();
    }

    public OrderAuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_phone_code, this, true);

        clearButton = (FontAwesomeText) findViewById(R.id.op_clear);
        clearButton.setOnClickListener(this);

        inputText = (TextView) findViewById(R.id.op_edit_text);
        inputText.addTextChangedListener(this);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);

        digitButton0 = (Button) findViewById(R.id.digit_button_0);

        digitButton1 = (Button) findViewById(R.id.Button01);
        digitButton2 = (Button) findViewById(R.id.Button02);
        digitButton3 = (Button) findViewById(R.id.Button03);
        digitButton4 = (Button) findViewById(R.id.Button04);
        digitButton5 = (Button) findViewById(R.id.Button05);
        digitButton6 = (Button) findViewById(R.id.Button06);
        digitButton7 = (Button) findViewById(R.id.Button07);
        digitButton8 = (Button) findViewById(R.id.Button08);
        digitButton9 = (Button) findViewById(R.id.Button09);

        digitButton0.setOnClickListener(this);

        digitButton0.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);

        deleteButton = (ImageButton) findViewById(R.id.digit_button_delete);
        deleteButton.setOnClickListener(this);

    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {// 清除
            // Clearing fires onTextChanged with count 0, which resets separatorCount.
            inputText.setText(null);
        } else if (v == deleteButton) {// 删除一个字符
            CharSequence codes = inputText.getText();
            int lastLength = codes.length();
            // Deleting from empty text does nothing. Removing a trailing space is handled by the
            // recount in onTextChanged.
            if (lastLength > 0) {
                codes = codes.subSequence(0, lastLength - 1);
                inputText.setText(codes);
            }
        } else if (v == confirmButton) {// 触发查询
            Bundle bundle = new Bundle();
            String auth_code = inputText.getText().toString();
            // Only 11-character text passes, the longest the keypad allows, for example "123 456
            // 789". The spaces stay in the value sent as service_code.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(auth_code) && auth_code.length() > 10) {
                bundle.putString("service_code", auth_code);
                bundle.putInt("orderId", this.orderId);
                // Casts the context to Activity, so this view must be hosted directly in an
                // Activity.
                ActivityNavigator.startAndFinish((Activity) getContext(), OrderAuthCodeResultAct.class, bundle);
            } else {
                Toast.makeText(getContext(), "验证码位数不小于9位", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getTag() != null && v.getTag().equals("num")) {// 拼接数字
            if (v instanceof Button) {
                if (inputEnabled) {
                    String append = ((Button) v).getText().toString();
                    String existCodes = inputText.getText().toString();
                    inputText.setText(new StringBuilder(existCodes).append(append).toString());
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trace: at "123", (3-0)%3 is 0, so the text becomes "123 ". The nested call sees (4-0)%3
        // = 1 and adds nothing, then separatorCount becomes 1. At "123 456", (7-1)%3 is 0, giving
        // "123 456 " and a count of 2. At "123 456 789" the count reaches 11, so input stops and
        // no trailing space is added.
        if (count >= 11) {
            this.inputEnabled = false;
        } else {
            this.inputEnabled = true;
            if (count > before) {
                if ((count - this.separatorCount) % 3 == 0) {
                    inputText.setText(s + " ");
                    // The increment runs after the nested setText call returns. That is why the
                    // nested call still uses the old count and does not add a second space.
                    this.separatorCount++;
                }
            }
            if (count < before) {
                // separatorCount follows the spaces left after a delete: "123 " to "123" brings it
                // from 1 back to 0, and "123" to "12" leaves it at 0.
                this.separatorCount = s.length() - s.toString().replace(" ", "").length();
            }
            // Empty text always restarts grouping from zero, whether it came from clear or from
            // deleting the last character.
            if (count == 0) {
                this.separatorCount = 0;
            }
        }
    }

}
