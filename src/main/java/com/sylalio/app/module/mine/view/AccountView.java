/*
 * Shows a month's cost records in an expandable list grouped by day, with the month's total above
 * it and a message overlay for the loading, empty and error states. setYearMonth stores the month
 * and calls loadRecords, which updates the header, shows the overlay and sends an asynchronous GET
 * whose reply goes to requestCallback, an AccountViewCallback built with this view. showRecords
 * takes a view and a parsed response, fills amountText and the adapter, and then hides or rewrites
 * the overlay. Tapping the month selector opens a popup whose OK and cancel listeners also receive
 * this view.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.beardedhen.androidbootstrap.FontAwesomeText.AnimationSpeed;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.ScreenUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.view.MonthSelectorWinView;

import org.apache.commons.lang3.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountView extends FrameLayout implements View.OnClickListener
{
  private TextView  yearText, monthText;
  TextView          amountText;
  ExpandableListView     listView;
  private View         monthSelectorView;

  LinearLayout      messageLayout;
  TextView          messageText;
  FontAwesomeText   loadingIcon;

  AccountExpandableAdapter adapter;

  MyPopupWin popupWin;
  
  /**
   * Built once per view and passed with every request from loadRecords, so replies reach this
   * instance.
   */
  private ResponseHandler requestCallback = new AccountViewCallback(this);

  /**
   * Package-private and 0 until setYearMonth runs; calling loadRecords first sends year 0 and
   * month 0 and shows "0000年" and "00".
   */
  int  year, month;
  
  public AccountView(Context context)
  {
    super(context);
    initView();
  }

  public AccountView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  // Groups the month's cost records by day and shows them with the total cost
  static void showRecords(AccountView view, JSONObject response) {
    // A false or absent success flag goes to setErrorMsg with the server's msg; fastjson's
    // getBooleanValue gives false for a missing key.
    if (response.getBooleanValue("success")) {
      JSONArray records = response.getJSONArray("result");
      float totalCost = 0.0f;
      List<JSONObject> groups = new ArrayList<JSONObject>();
      // With a null result array no groups are built, so the total stays 0 and the empty-month
      // message is shown below.
      if (records != null) {
        // groupMap finds a day's child list by its label, while groups keeps the days in the order
        // their first record appears, since HashMap iteration order is not defined.
        Map<String,List<JSONObject>> groupMap = new HashMap<String,List<JSONObject>>();
        for (int i = 0; i < records.size(); i++) {
          JSONObject record = records.getJSONObject(i);
          // getFloatValue gives 0 for a missing cost, so such a record still joins its day but
          // adds nothing to the total.
          totalCost = record.getFloatValue("SERVICE_ITEM_COST") + totalCost;
          long endTime = record.getLongValue("USED_END_TIME");
          // USED_END_TIME is read as seconds and scaled to milliseconds for Date, e.g. 1500000000
          // becomes 1500000000000.
          Date date = new Date(endTime * 1000L);
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          // Only the day of month, in the device's default time zone, forms the key, so records
          // sharing a day number share a group, and a record near midnight falls on whichever day
          // that zone gives.
          int day = calendar.get(Calendar.DAY_OF_MONTH);
          String dayOfWeek = DateUtils.getChinaDayOfWeek(date);
          String groupText = day + "日-" + dayOfWeek;
          List<JSONObject> children = groupMap.get(groupText);
          if (children == null) {
            children = new ArrayList<JSONObject>();
            groupMap.put(groupText, children);
            // Each group carries its label under "text" and the live children list, so records
            // added to that list later still appear in the group.
            JSONObject group = new JSONObject();
            group.put("text", groupText);
            group.put("children", children);
            groups.add(group);
          }
          children.add(record);
        }
      }
      // Two fixed decimals: a total of 12.5 shows as "12.50" and no records as "0.00".
      DecimalFormat format = new DecimalFormat("0.00");
      view.amountText.setText(format.format(totalCost));
      view.adapter.setGroups(groups);
      // Checked through the adapter after setGroups, so an empty result replaces the loading text
      // with the no-records message, while any groups hide the overlay.
      if (view.adapter.getGroupCount() == 0) {
        view.messageLayout.setVisibility(VISIBLE);
        view.loadingIcon.setVisibility(GONE);
        view.loadingIcon.a();
        view.messageText.setText("本月没有消费记录");
      } else {
        view.messageLayout.setVisibility(GONE);
        view.loadingIcon.a();
      }
    } else {
      view.setErrorMsg(response.getString("msg"));
    }
  }

  private void initView() {
    // Attaches the layout directly under this FrameLayout, so the findViewById calls below search
    // it.
    LayoutInflater.from(getContext()).inflate(R.layout.account_view, this,true);

    yearText       = (TextView) findViewById(R.id.year_text);
    monthSelectorView = findViewById(R.id.monthSelectorView);
    monthSelectorView.setOnClickListener(this);
    monthText      = (TextView) findViewById(R.id.month_text);

    amountText     = (TextView) findViewById(R.id.amount_text);

    listView       = (ExpandableListView) findViewById(R.id.expandalbe_list);

    // Inflated without a parent and added as the last child, so it draws above the list inside
    // this FrameLayout; it stays hidden until a load starts.
    messageLayout  = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_loading_view, null);
    messageLayout.setVisibility(View.GONE);
    messageText    = (TextView) messageLayout.findViewById(android.R.id.title);
    loadingIcon    = (FontAwesomeText) messageLayout.findViewById(android.R.id.icon);
    addView(messageLayout);

    listView.setOnGroupClickListener(new AccountGroupClickListener(this));
    listView.setOnChildClickListener(new AccountChildClickListener(this));
    
    // Built with this view; showRecords later feeds it the grouped records.
    adapter = new AccountExpandableAdapter(this);
    listView.setAdapter(adapter);
  }
  
  public final void loadRecords() {
    // Left-padding: year 987 shows as "0987年" and month 5 as "05".
    yearText.setText(StringUtils.leftPad("" + year,4,"0") + "年");
    monthText.setText(StringUtils.leftPad("" + month,2,"0"));
    
    // This view's own overlay shows the waiting state while the request runs; showLoading is set
    // false on the options below.
    this.messageLayout.setVisibility(VISIBLE);
    this.loadingIcon.setVisibility(VISIBLE);
    this.loadingIcon.a(AnimationSpeed.SLOW);
    this.messageText.setText("读取中，请稍候");
    
    String  myUrl = MainApp.getAppServerUrl() + "/AccountAction/auth/costRecord.do";
    
    Map<String,String> params = new HashMap<String,String>();
    params.put("year",   "" + year);
    params.put("month",  "" + month);
    
    RequestOptions options = new RequestOptions(myUrl,params);
    options.priority       = 1;
    options.showLoading    = false;
    // Returns before the reply arrives, and requestCallback handles it later, so the list keeps
    // its old groups until then.
    VolleyHttpUtils.get(getContext(), options, requestCallback);
  }
  
  /**
   * Storing the month here also starts the load, so there is no separate step to fetch after a
   * change.
   */
  public final void setYearMonth(int year,int month) {
    this.year  = year;
    this.month = month;
    loadRecords();
  }
  
  @Override
  public void onClick(View v)
  {
    if( v == this.monthSelectorView ) {
      // The popup and its selector are built on the first tap and reused, so the selector keeps
      // its listeners on later openings.
      if( popupWin == null ) {
        popupWin = new MyPopupWin(getContext());
        MonthSelectorWinView winView = new MonthSelectorWinView(getContext());
        winView.setOnOkListener(new AccountFilterCallback(this));
        winView.setOnCancelListener(new AccountDismissCallback(this));
        
        int screenWidth = ScreenUtils.getScreenSize(getContext())[0];
        // Width is the screen's first reported dimension less 100 pixels, e.g. 1080 gives 980.
        popupWin.setWidth(screenWidth - 100);
        popupWin.setHeight(LayoutParams.WRAP_CONTENT);
        popupWin.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_view_bg));
        popupWin.setContentView(winView);
      }
      popupWin.showAtLocation(this, Gravity.CENTER, 0, 0);
    }
  }
  
  /**
   * Also reached from showRecords when success is false; it stops and hides the loading icon
   * before showing msg in the overlay.
   */
  public void setErrorMsg(String msg) {
    messageLayout.setVisibility(VISIBLE);
    loadingIcon.setVisibility(GONE);
    loadingIcon.a();
    messageText.setText(msg);
    
    // The message text is set in every case. Only the toast depends on StringUtils.isNotBlank(msg).
    if( StringUtils.isNotBlank(msg)) {
      Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
  }
}
