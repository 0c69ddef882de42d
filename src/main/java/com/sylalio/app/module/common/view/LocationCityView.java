/*
 * Lets the user pick a city from a pinyin-indexed list fetched from the app server, or take the
 * device's current location. The constructor inflates the list, side bar and top bar, starts
 * locating through MainApp.locate and requests the city list. The response is handled by a lazily
 * created CityResponseHandler, and setCitys turns it into list items, each of which may carry a
 * nested grid of districts. A tap on a city row or a district cell becomes a LocationInfo holding
 * the tapped name, and a tap on the current-location row passes selectedLocation; both go to the
 * ObjectChecker listener.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.ListItem;
import com.telbelio.android.common.widget.list.NestGridView;
import com.telbelio.android.common.widget.list.PinListTopBarView;
import com.telbelio.android.common.widget.list.PinyItem;
import com.telbelio.android.common.widget.list.PinyListSideBarView;
import com.telbelio.android.common.widget.list.PinyListView;
import com.sylalio.app.R;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.picker.ObjectChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县选择
 */
public class LocationCityView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private PinyListSideBarView sideBar;
	private PinyListView cityListView;
	private PinListTopBarView topBar;
	/**
	 * These fields are package-visible; LocationCityCallback and CityResponseHandler are both
	 * constructed with this view.
	 */
	TextView locationText;
	FontAwesomeText refreshIcon;
	private RelativeLayout currentLocationLayout;
	LocationInfo selectedLocation;
	private ObjectChecker locationSelectedListener;
	/**
	 * Reset to false at the start of every locate.
	 */
	boolean locationFound = false;
	private Handler handler;
	
	public LocationCityView(Context context) {
		super(context);
		// The layout is inflated without a parent and added at the end, so lookups go through the
		// inflated view rather than this FrameLayout.
		View view = LayoutInflater.from(context).inflate(R.layout.city_list_view, null);
        cityListView = (PinyListView) view.findViewById(R.id.city_list_view);
        cityListView.setOnItemClickListener(this);
        cityListView.setGridItemClickListener(this);
        sideBar = (PinyListSideBarView) view.findViewById(R.id.city_list_sidebar);
        cityListView.setSideBar(sideBar);
        topBar = (PinListTopBarView) view.findViewById(R.id.city_list_topbar);
        cityListView.setTopBar(topBar);
        cityListView.setGridItemClickListener(this);
        currentLocationLayout = (RelativeLayout) view.findViewById(R.id.currentLocation);
        currentLocationLayout.setOnClickListener(this);
        locationText = (TextView) view.findViewById(R.id.locationName);
        refreshIcon = (FontAwesomeText) view.findViewById(R.id.refreshIcon);
        refreshIcon.setOnClickListener(this);
        
        this.addView(view);
		getCurLocation();
		requestCities();
	}

	final void requestCities() {
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl() + "/LocationAction/getCitys.do");
        options.priority = 1;
        VolleyHttpUtils.get(getContext(), options, getMyHandler());
	}
	
	/**
	 * Synchronized on this view. It clears the found flag, shows the locating text and hides the
	 * refresh icon, then asks MainApp to locate with a callback built on this view.
	 */
	private synchronized void getCurLocation(){
		locationFound = false;
		locationText.setText(getResources().getString(R.string.locating));
		refreshIcon.setVisibility(View.INVISIBLE);
		MainApp.locate(new LocationCityCallback(this));
	}
	
	private Handler getMyHandler(){
        // Created once and reused, so every city request reports to the same handler instance.
        if(handler == null){
            handler = new CityResponseHandler(this);
        }
        return handler;
    }
	
	final void setCitys(JSONObject json){
		List<PinyItem> pinyItems = new ArrayList<PinyItem>();
        // When success is false the list is still replaced, with an empty one.
        if(json.getBooleanValue("success")){
        	// 城市
        	JSONArray cityList = json.getJSONArray("result");
        	for(int i = 0; i < cityList.size(); i++){
        		JSONObject object = cityList.getJSONObject(i);
        		PinyItem pinyItem = new PinyItem();
        		pinyItem.setText(object.getString("LABEL_CN"));
        		// A blank sortLetters value leaves pinyinKey untouched.
        		if(org.apache.commons.lang3.StringUtils.isNotBlank(object.getString("sortLetters"))){
        			pinyItem.pinyinKey = object.getString("sortLetters");
        		}
        		// 区县
        		JSONArray children = object.getJSONArray("children");
    			// Cities with no children array get no district grid; each district keeps its raw
    			// JSON in extra.
    			if(children != null){
    				// 区县
    				List<ListItem> districts = new ArrayList<ListItem>();
            		for(int j = 0; j < children.size(); j++){
            			JSONObject jsonChild = children.getJSONObject(j);
            			ListItem listItem = new ListItem();
            			listItem.setText(jsonChild.getString("LABEL_CN"));
            			listItem.extra = jsonChild;
            			districts.add(listItem);
            		}
            		pinyItem.children = districts;
    			}
        		pinyItem.extra = object;
        		pinyItems.add(pinyItem);
        	}
        }
        cityListView.setDatas(pinyItems);
	}
	
	public ObjectChecker getOnLocationSelectedListener() {
		return locationSelectedListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.currentLocation: // 获取当前位置
			// 若无该地址的名字:则增加该地址
			if(locationFound){
				if(selectedLocation == null){
					selectedLocation = new LocationInfo();
					// Without a located info, the selection is built from the text currently shown in the
					// location row.
					String name = locationText.getText().toString();
					selectedLocation.setPoi(name);
				}
				if(selectedLocation != null && locationSelectedListener != null){
					locationSelectedListener.check(selectedLocation);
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
		// A row of the main list holds a PinyItem, while a cell of a city's nested district grid
		// holds a plain ListItem; both are reduced to a LocationInfo carrying only the tapped
		// text.
		if(parent == cityListView){
			if(locationSelectedListener != null){
				ListItem listItem = (PinyItem) parent.getAdapter().getItem(position);
				LocationInfo loc = new LocationInfo();
				loc.setPoi(listItem.text);
	    		locationSelectedListener.check(loc);
			}
		}else if(parent instanceof NestGridView){
			if(locationSelectedListener != null){
				ListItem listItem = (ListItem) parent.getAdapter().getItem(position);
				LocationInfo loc = new LocationInfo();
				loc.setPoi(listItem.text);
	    		locationSelectedListener.check(loc);
			}
		}
	}

	public void setOnLocationSelectedListener(ObjectChecker checker) {
		locationSelectedListener = checker;
	}
}
