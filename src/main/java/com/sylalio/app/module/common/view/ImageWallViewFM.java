/*
 * Shows server images in a ViewPager with a "current/total" counter, built from a JSON array whose
 * entries each carry an IMG_URL path. setImageUrls makes one ImageView per entry and starts its
 * load through BitmapManager with a default placeholder. It then hands the whole list to
 * ImageWallFmAdapter. A tap on any image is forwarded, with no arguments, to an optional LogSink,
 * and the counter refreshes on each page selection.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.util.ArrayList;
import java.util.List;

public class ImageWallViewFM extends FrameLayout implements
		OnPageChangeListener ,View.OnClickListener{

	protected ViewPager viewPager;
	protected TextView counterText;
	protected ImageWallFmAdapter adapter;
	private LogSink clickCallback;
	
	
	public ImageWallViewFM(Context context) {
		super(context);
		init(context);
	}

    public ImageWallViewFM(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
	final void updateCounter() {
		int total = adapter.getCount();
		// One-based display: item 0 of 4 reads "1/4", and an empty adapter reads "0/0".
		int current = total > 0 ? viewPager.getCurrentItem() + 1 : 0;
		counterText.setText(current + "/" + total);
	}
    
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.image_wall_view, this,
                true);
        counterText = (TextView) findViewById(R.id.counter_text);
        viewPager = (ViewPager) findViewById(R.id.image_wall_pager);
        viewPager.setOnPageChangeListener(this);
        adapter = new ImageWallFmAdapter(this, (byte) 0);
        // The data observer is registered on the adapter before the pager is given it.
        android.support.v4.view.PagerAdapterObservers.register(adapter, new ImageWallFmDataObserver(this));
        viewPager.setAdapter(adapter);
    }
    
    public final void setImageUrls(JSONArray imageUrls){
    	List<ImageView> viewList = new ArrayList<ImageView>();
    	// A null array gives an empty list, which still replaces the adapter's pages.
    	if(imageUrls != null){
    		for(int i = 0; i < imageUrls.size(); i++){
    			JSONObject json = imageUrls.getJSONObject(i);
    			android.widget.ImageView imageView = new ImageView(getContext());
    			// IMG_URL is appended to the server image base with no separator added.
    			ImageHolder imageHolder = new ImageHolder(imageView,  MainApp.getServerImageUrl()
    					+ json.getString("IMG_URL"));
    			imageHolder.setResource(R.drawable.default_image_1);
    			BitmapManager.display(getContext(), imageHolder);
    			// -1 is MATCH_PARENT, for both width and height.
    			imageView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
    			imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
    			imageView.setBackgroundResource(2131296308);
    			// This view is the click listener for every image, so every image fires the same
    			// callback whichever one is tapped.
    			imageView.setOnClickListener(this);
    			viewList.add(imageView);
    		}
    	}
    	adapter.setImageViews(viewList);
    }

	@Override
	public void onClick(View v) {
		if(clickCallback != null){
    		clickCallback.log();
    	}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		updateCounter();
	}
	
	public void setCurrentItem(int item){
		// Items outside 0 to count minus one are ignored rather than passed to the pager.
		if(item >=0 && item < adapter.getCount())
			viewPager.setCurrentItem(item);
	}
	
	public void setOnclickCallback(LogSink clickCallback) {
		this.clickCallback = clickCallback;
	}
	
	public void setTextColor(int color){
		counterText.setTextColor(color);
	}
	
}
