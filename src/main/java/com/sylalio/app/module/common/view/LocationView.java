/*
 * Shows one level of place choices fetched from a URL, together with a current-location row and a
 * grid of hot cities read from CityStore. requestData clears the list, restarts locating and sends
 * the request, which is handled by a lazily created LocationResponseHandler. setDatas fills the
 * list from a successful response and refreshes the grid. A list tap is passed, with this view and
 * the row's JSON, to the item-click LogSink. A current-location tap sends a JSON summary to the
 * JsonChecker listener, and grid taps go to a LocationItemClickListener built on this view.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.NestGridView;
import com.sylalio.app.R;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.picker.JsonChecker;
import com.sylalio.app.storage.CityStore;

import java.util.List;
import java.util.Map;

/**
 * 区县选择
 */
public class LocationView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	TextView locationText;
	FontAwesomeText refreshIcon;
	private ListView listView;
	private LocationListAdapter adapter;
	private NestGridView gridView;
	private CityListAdapter gridAdapter;
	private RelativeLayout currentLocationLayout;
	LocationInfo selectedLocation;
	protected JsonChecker locationSelectedListener;
	boolean locationFound = false;
	private Handler handler;
	private Map<String, String> params;
	LogSink gridCallback;
	private LogSink itemClickCallback;
	private View emptyView;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new LocationItemClickListener(this);
	
	public LocationView(Context context) {
        super(context);
        init();
    }
 
    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.location_list_view, this);
        listView = (ListView) findViewById(R.id.locationListView);
		adapter = new LocationListAdapter(this, (byte) 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		currentLocationLayout = (RelativeLayout) findViewById(R.id.currentLocation);
		currentLocationLayout.setOnClickListener(this);
		locationText = (TextView) findViewById(R.id.locationName);
		refreshIcon = (FontAwesomeText) findViewById(R.id.refreshIcon);
		refreshIcon.setOnClickListener(this);
        emptyView = findViewById(R.id.locationEmptyView);
        // Hidden by default; DistrictSelectView calls showEmptyView only for its province panel.
        emptyView.setVisibility(View.GONE);
		gridView = (NestGridView) findViewById(R.id.locationGridView);
		gridAdapter = new CityListAdapter(this, getContext());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(gridItemClickListener);
    }
	
	private synchronized void getCurLocation(){
		locationFound = false;
		locationText.setText(getResources().getString(R.string.locating));
		refreshIcon.setVisibility(View.INVISIBLE);
		MainApp.locate(new LocationViewCallback(this));
	}
	
	private JSONArray getData(){
		JSONArray json = new JSONArray();
		// Copies the stored hot cities one by one into a new JSONArray for the grid adapter.
		List<JSONObject> hotCitys = CityStore.getInstance().getHotCities(getContext());
		for (int i = 0; i < hotCitys.size(); i++) {
			json.add(hotCitys.get(i));
		}
		return json;
	}
	
	public final void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
    }
	
	public final void requestData(String url, Map<String, String> params){
		this.params = params;
		// The list is emptied first, so the previous level's entries do not show while the new
		// request runs; locating also restarts on every request.
		adapter.setData(new JSONArray());
		getCurLocation();
		RequestOptions options = new RequestOptions(url, params);
        options.priority = 1;
        options.showLoading = true;
        VolleyHttpUtils.get(getContext(), options, getMyHandler());
	}
	
	protected Handler getMyHandler(){
        if(handler == null){
            handler = new LocationResponseHandler(this);
        }
        return handler;
    }
	
	public JsonChecker getOnLocationSelectedListener() {
		return locationSelectedListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.currentLocation: // 获取当前位置
			// 若无该地址的名字:则增加该地址
			if(locationFound){
				JSONObject checkJson = new JSONObject();
				// A callback is made only when a located LocationInfo is held; CITY takes getCity
				// and CITY_NAME takes getPoi.
				if (null != selectedLocation) {
					String locationCode = selectedLocation.getCity();
					checkJson.put("CITY", locationCode);
					String cityName = selectedLocation.getPoi();
					checkJson.put("CITY_NAME", cityName);
					String CityCode = selectedLocation.getCityCode();
					// PROVINCE_NAME is added only when the city code contains the province
					// character, and it takes the text before the first one: "X省Y" gives "X".
					// Otherwise the key is absent.
					if (null != CityCode && CityCode.contains("省")) {
						CityCode = CityCode.substring(0, CityCode.indexOf("省"));
						checkJson.put("PROVINCE_NAME", CityCode);
					}
					if(locationSelectedListener != null){
						locationSelectedListener.check(checkJson);
					}
				}
			}
			break;
		case R.id.refreshIcon: // 刷新图标
			getCurLocation();
			break;

		default:
			break;
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long rid) {
		// The row is taken from the list adapter by position; the callback receives this view
		// before the row JSON, and DistrictSelectView registers one such callback on all three of
		// its panels.
		JSONObject json = (JSONObject) adapter.getItem(position);
		if(itemClickCallback != null){
			itemClickCallback.log(LocationView.this, json);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On gaining window focus the view makes itself focusable, including in touch mode, before
		// the normal handling runs.
		if(hasFocus){
			setFocusable(true);
			setFocusableInTouchMode(true);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	protected void setDatas(JSONObject json){
        // On failure the server's msg text is shown as a toast, and both the list and the grid
        // keep their contents; the grid is refilled from CityStore only after a successful
        // response.
        if(json.getBooleanValue("success")){
        	JSONArray datas = json.getJSONArray("result");
        	adapter.setData(datas);
        	gridAdapter.setData(getData());
        }else{
            Toast.makeText(getContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

	public void setOnLocationSelectedListener(JsonChecker checker) {
		locationSelectedListener = checker;
	}
	
	public void setGridCallback(LogSink gridCallback) {
		this.gridCallback = gridCallback;
	}

	public void setItemClickCallback(LogSink itemClickCallback) {
		this.itemClickCallback = itemClickCallback;
	}
}
