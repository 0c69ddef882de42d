/*
 * Shows a summary strip of an order's goods: a title, a total count line and thumbnails for at
 * most the first three goods in a horizontal container. setData rebuilds the strip on each call.
 * createGoodsItem inflates one thumbnail per item and starts its image load through BitmapManager.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.shop.pojo.GoodsInfo;

import java.util.List;

/**
 * @Description 订单中的商品列表
 */
public class OrderGoodsListView extends FrameLayout {

	// 横向布局的商品容器
	private LinearLayout goodsContainer;
	// 更多
	private View moreView;
	// 共计多少件商品
	private TextView countText;

	// 商品的标题
	private TextView titleText;

	public OrderGoodsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OrderGoodsListView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.odetail_fragment_goodslist, this);

		goodsContainer = (LinearLayout) findViewById(R.id.odetail_fragment_gl_goods);
		moreView = findViewById(R.id.odetail_fragment_gl_more);
		countText = (TextView) findViewById(R.id.odetail_fragment_gl_goodscount);
		titleText = (TextView) findViewById(R.id.odetail_fragment_gl_goodstitle);
	}

	public final void setData(List<GoodsInfo> goodsList, String title, int totalCount){
		// Cleared before the null check, so a null list leaves an empty strip with the previous
		// title and count.
		goodsContainer.removeAllViews();
		
		if(goodsList == null)return;
		
		// 设置标题
		titleText.setText(title);
		// 显示共N件商品
		String text = "共" + totalCount + "件商品";
		// totalCount is shown as given and may differ from goodsList.size(); the list size only
		// decides the thumbnails and the more marker.
		countText.setText(text);
		
		// 是否显示更多
		if(goodsList.size() > 3)moreView.setVisibility(View.VISIBLE);
		else moreView.setVisibility(View.GONE);
		
		//最多显示3个商品
		int count = 3;
		// Adds at most three items. A list of 5 adds items 0 to 2 and shows the more view; a list
		// of 2 adds both and hides it.
		for(int i=0;i<count && i<goodsList.size();i++){
			// 添加商品
			View itemView = createGoodsItem(goodsList.get(i));
			// Items that failed to build are skipped, so fewer than three thumbnails can appear.
			if(itemView != null){
				goodsContainer.addView(itemView);
			}
		}
	}

	//添加商品
	private View createGoodsItem(GoodsInfo goods){
		View itemView = null;
		try{
			itemView = LayoutInflater.from(getContext()).inflate(
					R.layout.layout_odetail_fragment_goodslist_item, null);
			//相对路径的图片补全文件服务器地址
			String imgUrl = goods.getImage();
			// A relative path gets the server image base prefixed, so a/b.jpg becomes
			// getServerImageUrl() + a/b.jpg. Blank values and absolute http or https URLs pass
			// through unchanged.
			if(org.apache.commons.lang3.StringUtils.isNotBlank(imgUrl) && !imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")){
				imgUrl = MainApp.getServerImageUrl() + imgUrl;
			}
			ImageView pic = (ImageView) itemView.findViewById(R.id.odetail_fragment_gl_goodsitem_pic);
			ImageHolder holder = new ImageHolder(pic, imgUrl);
			BitmapManager.display(getContext(), holder);
		}catch(Exception ex){
			// Any failure while inflating or binding yields null for this item instead of breaking
			// the whole strip.
			ex.printStackTrace();
			itemView = null;
		}
		return itemView;
	}

	
	
}
