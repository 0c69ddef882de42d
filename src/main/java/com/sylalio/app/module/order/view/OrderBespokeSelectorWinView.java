/*
 * Shows a two-wheel picker for an appointment time and reports the choice through callbacks. The
 * date wheel's item index counts days from today, and the time wheel picks one of two fixed clock
 * times. On OK, onClick turns the two selections into a "yyyy-MM-dd HH:mm:ss" string, parses it
 * back to a Date, and passes epoch seconds to the OK listener. Cancel only notifies its own
 * listener. Both listeners are optional and can be set at any time before a click.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.widget.wheel.WheelVerticalView;
import com.telbelio.android.common.widget.wheel.adapters.DateWheelAdapter;
import com.telbelio.android.common.widget.wheel.adapters.TimeWheelAdapter;
import com.sylalio.app.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 车行管理： 预约时间选择／取消控件View
 * 
 */
public class OrderBespokeSelectorWinView extends FrameLayout implements
        OnClickListener {

    private WheelVerticalView timeWheel;
    private WheelVerticalView dateWheel;
    // 时间选择adapter
    private DateWheelAdapter dateAdapter;
    private TimeWheelAdapter timeAdapter;
    private Button okButton;
    private Button cancelButton;

    /**
     * okListener receives one long value, the chosen time in seconds; cancelListener is called
     * with no arguments. A null listener makes its button do nothing.
     */
    private LogSink okListener;
    private LogSink cancelListener;

    public OrderBespokeSelectorWinView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(
                R.layout.order_bespoke_selector_win_layout, this, true);
        // 时间选择滚轮
        dateWheel = (WheelVerticalView) findViewById(R.id.bespoke_date_wheel);
        String[] week = new String[] { "(日)", "(一)", "(二)", "(三)", "(四)", "(五)",
                "(六)" };
        dateAdapter = new DateWheelAdapter(getContext(), "yyyy-MM-dd", week);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCyclic(false);
        // Item 0 is offset 0, which onClick turns into today's date.
        dateWheel.setCurrentItem(0);
        timeWheel = (WheelVerticalView) findViewById(R.id.bespoke_time_wheel);
        // Each row pairs a display label with a clock string; onClick reads only index 1, so the
        // time sent is 10:00:00 or 14:00:00.
        String[][] times = new String[][] { { "上午", "10:00:00" },
                { "下午", "14:00:00" } };
        timeAdapter = new TimeWheelAdapter(getContext(),
                times);
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.setCyclic(false);
        timeWheel.setCurrentItem(0);
        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // 确定按钮
        if (v == okButton) {
            // 1. 拼装选择的时间字符串
            String timeStr = "";
            // The selected index is used as a day offset from the current date. Selecting item 2
            // adds 2 to DAY_OF_MONTH, and GregorianCalendar rolls over month and year ends.
            int currentItem = dateWheel.getCurrentItem();
            // 日期 = 今天 + 选中项的天数偏移
            if (currentItem >= 0 && currentItem < dateAdapter.dayCount) {
                Calendar calendar = new GregorianCalendar();
                calendar.add(Calendar.DAY_OF_MONTH, currentItem);
                timeStr += DateUtils.getFormatDateTime(calendar.getTime(),
                        dateAdapter.dateFormat);
            }
            // The space separates the date part from the time part so the whole string matches the
            // "yyyy-MM-dd HH:mm:ss" pattern parsed below. For example, item 1 on both wheels gives
            // tomorrow's date followed by " 14:00:00".
            timeStr += " ";
            currentItem = timeWheel.getCurrentItem();
            String itemTime = null;
            // 取选中项的数字时间串而非中文标签
            if (currentItem >= 0 && currentItem < timeAdapter.getItemsCount()) {
                itemTime = timeAdapter.items[currentItem][1];
            }
            timeStr += itemTime;
            // 2. 时间转时间戳
            Date date = DateUtils.getDate(timeStr, "yyyy-MM-dd HH:mm:ss");
            // 回调
            if (okListener != null) {
                // 时间转秒
                okListener.log(date.getTime() / 1000);
            }
        } else if (v == cancelButton) {
            // Cancel passes no value and leaves both wheels where they are.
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
        // Replaces any earlier cancel listener; passing null turns the callback off.
        this.cancelListener = cancelListener;
    }

    /**
     * 设置回调函数
     * 
     * @param okListener
     */
    public void setOnOkListener(LogSink okListener) {
        // Replaces any earlier OK listener; passing null means OK still builds the time but
        // reports it nowhere.
        this.okListener = okListener;
    }
}
