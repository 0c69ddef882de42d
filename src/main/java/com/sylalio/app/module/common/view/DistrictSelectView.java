/*
 * Drives a three-step place picker built from three LocationView panels (province, city, district)
 * in one layout, and showLevel makes exactly one of them visible. Moving forward requests the next
 * list from the app server, passing the Chinese label of the item picked on the previous step.
 * goBack only re-shows the earlier panel and sends no new request. Item clicks in all three panels
 * go to one shared DistrictSelectDispatcher, and titles and closing are reported through LogSink
 * callbacks set by the host.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.picker.JsonChecker;

import java.util.HashMap;
import java.util.Map;

/*
 * 地址选择控件
 * 区县、省份、城市选择控件
 */
public class DistrictSelectView extends FrameLayout{
	private Context context;
	private TextView titleView;
	LogSink resultCallback;
	LocationView provinceView, cityView, districtView;
	/**
	 * currentLevel is the panel now shown (0 province, 1 city, 2 district); baseLevel is the level
	 * the picker was opened at, and goBack goes no lower than it.
	 */
	private int currentLevel = 0, baseLevel = 0;
	private DistrictSelectDispatcher itemCallback;
	boolean selectCity = false;
	private LogSink titleCallback, closeCallback;
	private JsonChecker locationSelectedListener = new DistrictSelectFastListener(this);
	private LogSink gridCallback = new DistrictSelectCallback(this);
	
	public DistrictSelectView(Context context) {
        this(context, null);
    }
 
    public DistrictSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.locaion_view, this);
        
        provinceView = (LocationView) findViewById(R.id.locationView1);
        // Only the province panel has its empty view shown, and only it receives the grid callback
        // below.
        provinceView.showEmptyView();
        cityView = (LocationView) findViewById(R.id.locationView2);
        districtView = (LocationView) findViewById(R.id.locationView3);
        itemCallback = new DistrictSelectDispatcher(this, (byte) 0);
        provinceView.setItemClickCallback(itemCallback);
        provinceView.setGridCallback(gridCallback);
        cityView.setItemClickCallback(itemCallback);
        districtView.setItemClickCallback(itemCallback);
        provinceView.setOnLocationSelectedListener(locationSelectedListener);
        cityView.setOnLocationSelectedListener(locationSelectedListener);
        districtView.setOnLocationSelectedListener(locationSelectedListener);
        titleView = (TextView) findViewById(R.id.title);
        // All panels start hidden until showFromLevel picks one.
        hideAllViews();
    }

	/**
	 * 显示当前的具体选择页面
	 * @param level 选择层级
	 */
	final void showLevel(int level, JSONObject request, boolean fromBack){
		hideAllViews();
		currentLevel = level;
		switch (level) {
		case 0: // 全国城市
			setTitle("省份选择");
			if (!fromBack) {
				Map<String, String> params = new HashMap<String, String>();
				provinceView.requestData(MainApp.getAppServerUrl()
						+ "/LocationAction/getProvinces.do", params);
			}
			provinceView.setVisibility(View.VISIBLE);
			break;
		case 1: // 省份
			setTitle("城市选择");
			if (!fromBack) {
				Map<String, String> params = new HashMap<String, String>();
				// The chosen province is sent by its name, not by a code.
				params.put("provinceName", request.getString("LABEL_CN"));
				cityView.requestData(MainApp.getAppServerUrl()
						+ "/LocationAction/getCityList.do", params);
			}
			cityView.setVisibility(View.VISIBLE);
			break;
		case 2: // 城市
			setTitle("区县选择");
			if (!fromBack) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("cityName", request.getString("LABEL_CN"));
				districtView.requestData(MainApp.getAppServerUrl()
						+ "/LocationAction/getDistrcits.do", params);
			}
			districtView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
    
    private void hideAllViews(){
    	if(provinceView != null)
    		provinceView.setVisibility(View.GONE);
    	if(cityView != null)
    		cityView.setVisibility(View.GONE);
    	if(districtView != null)
    		districtView.setVisibility(View.GONE);
    }
    
	/**
	 * 在初始阶段，我们可以设定这个location的选择，从哪一步开始进行选择
	 * @param startLevel
	 */
    public final void showFromLevel(int startLevel, JSONObject request){
        // Recorded so that goBack stops here. For example, when opened at 1, goBack from 2 shows
        // 1, and goBack at 1 closes the picker.
        baseLevel = startLevel;
        showLevel(startLevel, request, false);
    }
    
    /**
     * 执行回退操作
     * @return 
     * true 表示层次回退，false 表示更早已经回退完
     */
    public final boolean goBack(){
    	// At level 0, or at the start level, the picker is finished: the close callback fires with
    	// null and false is returned.
    	if(currentLevel > 0 && currentLevel > baseLevel){
    		showLevel(currentLevel - 1, null, true);
    		return true;
    	}else{
    		if(closeCallback != null){
    			closeCallback.log(null);
    		}
    		return false;
    	}
    }
    
    public void setSelectCity(boolean selectCity) {
		this.selectCity = selectCity;
	}
    
    public void setTitle(CharSequence title) {
    	// The title is not drawn by this view; it is only forwarded to the host callback, and it
    	// is dropped if none is set.
    	if(titleCallback != null)
    		titleCallback.log(title);
	}
    
    public void setTitleCallback(LogSink callback){
    	this.titleCallback = callback;
    }
    
    /**
     * 当返回到当前level时触发的操作
     * @param callback
     */
    public void setCloseCallback(LogSink callback){
    	this.closeCallback = callback;
    }
    
    public void setResultCallback(LogSink resultCallback) {
		this.resultCallback = resultCallback;
	}
}
