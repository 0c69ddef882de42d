/*
 * Category screen. A GET to getCategory.do fills leftList with the "result" array of the response,
 * and leftList reports selections to CategoryDataCallback. The request runs from onCreate and
 * again on window focus while nothing has loaded, until requestCount reaches 3. A failed response,
 * or no connection at start, shows noNetworkView, whose click sends the request again. dataLoaded
 * is set only by markLoaded after a successful response.
 */
package com.sylalio.app.module.shop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.manager.NetworkMgr;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.shop.view.ShopCategoryLeftList;
import com.sylalio.app.module.shop.view.ShopCategoryRightList;
import com.sylalio.app.view.NotNetworkWifiRefreshView;

/**
 * 商城分类界面
 */
public class ShopCategoryAct extends BaseActionBarReturnAct {
    ShopCategoryLeftList leftList;
    ShopCategoryRightList rightList;

    NotNetworkWifiRefreshView noNetworkView;

    boolean dataLoaded = false;

    private int requestCount = 0;  // 限制获得焦点时重新请求的次数

    private LogSink categoryCallback = new CategoryDataCallback(this);

    @SuppressLint("HandlerLeak")
    private Handler categoryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            JSONObject responseObj = JSONObject.parseObject(data
                    .getString("response"));
            // Only message 1 is handled; any other code is ignored.
            switch (msg.what) {
                case 1: {
                    // Success hides the no-network view, so a retry that succeeds after an earlier
                    // failure clears it again.
                    if (responseObj.getBooleanValue("success")) {
                        leftList.setDatas(responseObj.getJSONArray("result"));
                        noNetworkView.setVisibility(View.GONE);
                        markLoaded();
                    } else {
                        // On failure the retry view is shown with a click that sends the same
                        // request again.
                        if (noNetworkView != null) {
                            noNetworkView.setVisibility(View.VISIBLE);
                            noNetworkView
                                    .setClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            ensureHeaderView();
                                        }
                                    });
                        }
                    }
                }
                break;
            }
        }
    };

    void markLoaded() {
        dataLoaded = true;
    }

    public final void ensureHeaderView() {
        // Every call counts, including retry clicks, so manual retries also use up the focus retry
        // limit.
        requestCount++;

        final String url = MainApp.getAppServerUrl()
                + "/GoodsAction/getCategory.do";

        RequestOptions options = new RequestOptions(url);
        options.priority = 1;
        // The library shows its own loading UI for this request.
        options.showLoading = true;
        VolleyHttpUtils.get(this, options,
                categoryHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getResources().getString(R.string.tab_name_shop));
        setContentView(R.layout.act_shopcategory);
        leftList = (ShopCategoryLeftList) findViewById(R.id.shopcategoryLeftList);
        rightList = (ShopCategoryRightList) findViewById(R.id.shopcategoryRightList);
        leftList.setCallback(categoryCallback);
        noNetworkView = (NotNetworkWifiRefreshView) findViewById(R.id.notNetworkView);
        // Being offline at start only shows the retry view; the request below is still sent.
        if (!NetworkMgr.isConnected(ShopCategoryAct.this)) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ensureHeaderView();
                }
            });
        }
        ensureHeaderView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // For example, onCreate makes requestCount 1, so focus changes can send at most two more
        // requests before the count reaches 3 and focus stops retrying.
        if (hasFocus && !this.dataLoaded && requestCount < 3) {
            ensureHeaderView();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
