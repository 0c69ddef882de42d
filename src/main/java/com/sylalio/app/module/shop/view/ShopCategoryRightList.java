/*
 * Right-hand pane of the category screen: an AdvertWall of banner images above a grid of
 * second-level categories. setDatas takes a JSON object whose ADVERT array feeds the banner and
 * whose CATEGORY array feeds ShopCategoryRightAdapter. Tapping a grid cell opens ShopCatGoodsAct
 * for that category.
 */
package com.sylalio.app.module.shop.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.view.AdvertWall;
import com.sylalio.app.module.shop.activity.ShopCatGoodsAct;

import java.util.ArrayList;

/**
 * @Description 广告和二级分类
 */
public class ShopCategoryRightList extends FrameLayout implements
		AdapterView.OnItemClickListener {

	/**
	 * Cast to Activity when a cell is tapped, so this view must be created with an Activity
	 * context.
	 */
	Context context;

	// 广告栏
	private AdvertWall advertView;
	// 商品分类
	private GridView gridView;
	private ShopCategoryRightAdapter categoryAdapter;

	public ShopCategoryRightList(Context context) {
		this(context, null);
	}

	public ShopCategoryRightList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(
				R.layout.view_shop_category_right_list, this);

		advertView = (AdvertWall) findViewById(R.id.shop_vcr_advert_view);
		gridView = (GridView) findViewById(R.id.shop_vcr_gridview);
		categoryAdapter = new ShopCategoryRightAdapter(this, this.context);
		gridView.setAdapter(categoryAdapter);
		gridView.setOnItemClickListener(this);
	}

	// 设置广告
	private void setAdvert(JSONArray ad) {
		if (ad != null) {
			ArrayList<View> images = new ArrayList<View>();
			// One ImageView per advert, loaded from the server image base plus its IMG_URL. Each
			// holder has R.drawable.app_wallpaper set, and each image gets its own
			// ShopCategoryRightListener.
			for (int i = 0; i < ad.size(); i++) {
				JSONObject ob = ad.getJSONObject(i);

				ImageView image = new ImageView(getContext());
				ImageHolder holder = new ImageHolder(image,
						MainApp.getServerImageUrl() + ob.getString("IMG_URL"));
				holder.setResource(R.drawable.app_wallpaper);
				BitmapManager.display(getContext(), holder);

				image.setOnClickListener(new ShopCategoryRightListener(this));
				image.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				images.add(image);
			}

			advertView.setData(images);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		JSONObject json = (JSONObject) categoryAdapter.getItem(index);
		// Null items are ignored.
		if (null != json) {
			Bundle bundle = new Bundle();
			// The category ID travels as a one-element list under cat_name, while the display name
			// goes under Cat_Name; the two keys differ only in case.
			ArrayList<String> catNames = new ArrayList<String>();
			catNames.add(json.getString("CAT_ID"));
			bundle.putStringArrayList("cat_name", catNames);
			bundle.putString("Cat_Name", json.getString("CAT_NAME"));
			ActivityNavigator.start((Activity) context, ShopCatGoodsAct.class,
					bundle);
		}

	}

	public void setDatas(JSONObject data) {
		JSONArray ad = data.getJSONArray("ADVERT");
		// A null or empty ADVERT hides the banner without replacing the images it already holds.
		if (ad != null && !ad.isEmpty()) {
			setAdvert(ad);
			this.advertView.setVisibility(VISIBLE);
		} else {
			this.advertView.setVisibility(GONE);
		}

		JSONArray cats = data.getJSONArray("CATEGORY");
		if (cats != null) {
			categoryAdapter.setData(cats);
		} else {
			// A missing CATEGORY clears the grid with an empty array rather than keeping the old
			// cells.
			JSONArray defaultCats = new JSONArray();
			categoryAdapter.setData(defaultCats);
		}
	}
}
