/*
 * Pages through full-size pictures held as OptionItem entries, with a "current/total" counter over
 * them. The constructor configures the shared Universal Image Loader and wires an ImageWallAdapter
 * to the ViewPager, with an ImageWallDataObserver registered on the adapter. createImageView loads
 * a local file path, and createNetworkImageView loads a server-relative path through Volley; both
 * are package-visible. updateCounter runs on every page selection.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.utils.ImageUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.bean.OptionItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ImageWallView extends FrameLayout implements
		OnPageChangeListener {

	protected ViewPager viewPager;
	protected TextView counterText;
	protected ImageWallAdapter adapter;
	private ImageLoader imageLoader;
	
	public ImageWallView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.image_wall_view, this,
				true);
		// 图片加载 ; 
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
		// Images are cached on disc, stretched exactly to the target size and decoded as RGB_565,
		// which takes 2 bytes per pixel instead of the 4 that ARGB_8888 uses.
		options.cacheOnDisc(true);
		options.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
		DisplayImageOptions displayImageOptions = options.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
		.defaultDisplayImageOptions(displayImageOptions)
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();

		// ImageLoader.getInstance returns one process-wide loader, and the configuration is set on
		// that shared instance.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);	
		
		counterText = (TextView) findViewById(R.id.counter_text);
		viewPager = (ViewPager) findViewById(R.id.image_wall_pager);
		viewPager.setOnPageChangeListener(this);
		adapter = new ImageWallAdapter(this, (byte) 0);
		// The data observer is attached to the adapter before the pager is given it.
		android.support.v4.view.PagerAdapterObservers.register(adapter, new ImageWallDataObserver(this));
		viewPager.setAdapter(adapter);
	}

	final ImageView createImageView(String path) {
		ImageView fullImageView = new ImageView(getContext());
		try {
			imageLoader.displayImage("file://" + path, fullImageView,
					new ImageWallLoadListener(this, fullImageView));
		} catch (Exception e) {
			e.printStackTrace();
		}
		fullImageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		fullImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		fullImageView.setBackgroundResource(android.R.color.transparent);
		return fullImageView;
	}

	/**
	 * 创建加载服务器图片的视图
	 */
	final NetworkImageView createNetworkImageView(String path) {
		NetworkImageView networkImageView = new NetworkImageView(getContext());
		// A blank path leaves the view with no URL; otherwise the path is joined to the server
		// image base with a slash.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(path)) {
			networkImageView.setImageUrl(MainApp.getServerImageUrl() + "/" + path,
					ImageUtils.getInstance(getContext()).getImageLoader());
		}
		networkImageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		networkImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		networkImageView.setBackgroundResource(android.R.color.transparent);
		return networkImageView;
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

	final void updateCounter() {
		int total = adapter.getCount();
		// One-based display: page index 2 of 5 reads "3/5", and an empty adapter reads "0/0".
		int current = total > 0 ? viewPager.getCurrentItem() + 1 : 0;
		counterText.setText(current + "/" + total);
	}
	
	/**
	 * Removes the entry at the current pager index from the adapter's own list, then notifies the
	 * adapter; nothing happens when the list is null or empty.
	 */
	public final void removeCurrentItem(){
		if (adapter.items == null || adapter.items.isEmpty()) {
			return;
		}
		int index = viewPager.getCurrentItem();
		adapter.items.remove(index);
		adapter.notifyDataSetChanged();
	}
	
	public final void setItems(List<OptionItem> items, int defaultIndex){
		// The adapter receives the list first, so defaultIndex refers to the new pages.
		adapter.setItems(items);
		viewPager.setCurrentItem(defaultIndex);
	}
	
	public List<OptionItem> getDatas(){
		return adapter.items;
	}
	
}
