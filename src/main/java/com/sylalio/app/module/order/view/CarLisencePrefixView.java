/*
 * Lets the user pick a car licence prefix from two grids, a favorites grid and a full list, both
 * filled from one server GET. The view stays hidden until a successful response fills both
 * adapters in onPrefixesLoaded. A tap in either grid marks the prefix as selected in the full-list
 * adapter and passes it to the listener set through setOnPrefixSelectListener.
 */
package com.sylalio.app.module.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.util.List;

public class CarLisencePrefixView extends FrameLayout implements AdapterView.OnItemClickListener {

    private GridView favoriteGrid;
    /**
     * Receives each tapped prefix through log. While it is null, taps only update the selection.
     */
    private LogSink prefixListener;
    View favoriteLayout;
    PrefixListAdapter favoriteAdapter;
    SelectablePrefixAdapter listAdapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new CarLisencePrefixHandler(this);
    GridView listGrid;

    public CarLisencePrefixView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_car_lisence_prefixs, this, true);
        // Starts hidden. Only a successful prefix response makes the view visible, so a failed
        // request leaves nothing on screen.
        setVisibility(View.GONE);

        favoriteLayout = (View) findViewById(R.id.favorite_layout);
        favoriteGrid = (GridView) findViewById(R.id.favorite_prefixs);
        favoriteGrid.setOnItemClickListener(this);
        favoriteAdapter = new PrefixListAdapter(this);
        favoriteGrid.setAdapter(favoriteAdapter);

        listGrid = (GridView) findViewById(R.id.prefixs);
        listGrid.setOnItemClickListener(this);
        listAdapter = new SelectablePrefixAdapter(this);
        listGrid.setAdapter(listAdapter);

        // The request shows a loading indicator and is allowed to retry.
        String url = MainApp.getAppServerUrl() + "/CarOwnerAction/getLisencePrefix.do";
        RequestOptions op = new RequestOptions(url);
        op.priority = 1;
        op.showLoading = true;
        op.shouldRetry = true;
        VolleyHttpUtils.get(getContext(), op, this.handler);
    }

    // 处理车牌前缀请求的返回结果
    void onPrefixesLoaded(JSONObject response) {
        // On failure only the server's "msg" text is shown in a long toast. Adapters and
        // visibility are left untouched.
        if (response.getBooleanValue("success")) {
            JSONObject result = response.getJSONObject("result");
            JSONArray favoriteArray = result.getJSONArray("favorite");
            // A missing "favorite" array becomes a null list rather than an empty one. The same
            // holds for "list" below.
            List<String> favorites = favoriteArray != null ? JSONArray.parseArray(favoriteArray.toJSONString(), String.class) : null;
            favoriteAdapter.prefixes = favorites;
            favoriteAdapter.notifyDataSetChanged();
            // With no favorites the whole favorite section is hidden. With an empty full list only
            // its grid is hidden.
            if (favoriteAdapter.getCount() == 0) {
                favoriteLayout.setVisibility(View.GONE);
            } else {
                favoriteLayout.setVisibility(View.VISIBLE);
            }
            JSONArray listArray = result.getJSONArray("list");
            List<String> prefixes = listArray != null ? JSONArray.parseArray(listArray.toJSONString(), String.class) : null;
            listAdapter.prefixes = prefixes;
            listAdapter.notifyDataSetChanged();
            if (listAdapter.getCount() == 0) {
                listGrid.setVisibility(View.GONE);
            } else {
                listGrid.setVisibility(View.VISIBLE);
            }
            setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the adapter of the grid that was tapped, so one handler serves
        // both grids. The selection is always stored in listAdapter, so picking a favorite also
        // marks it in the full list.
        String selected = (String) (adapterView.getAdapter()).getItem(position);
        SelectablePrefixAdapter.setSelectedPrefix(listAdapter, selected);
        if (this.prefixListener != null) {
            this.prefixListener.log(selected);
        }
    }

    public void setOnPrefixSelectListener(LogSink sink) {
        this.prefixListener = sink;
    }

}
