/*
 * Product detail block that stays hidden until a response passes the checks in setDetailData.
 * loadDetail records the goods id and sends a GET request whose reply goes to a GoodsDetailHandler
 * built around this view. setDetailData then fills the title, image wall, prices and activity
 * list, parses comments and parameters, shows the view and passes the result object to an optional
 * LogSink. Clicks open the parameter page, or a web view for the detail and after-sale URLs the
 * last response stored. Each navigation casts the context to Activity, so the view must be hosted
 * by an Activity.
 */
package com.sylalio.app.module.shop.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.ScreenUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.WebviewAct;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.common.view.ImageWallViewFM;
import com.sylalio.app.module.shop.activity.GoodsCommonAct;
import com.sylalio.app.module.shop.pojo.GoodsComment;
import com.sylalio.app.module.shop.pojo.GoodsDetailComment;
import com.sylalio.app.module.shop.pojo.GoodsParam;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailView extends LinearLayout implements View.OnClickListener {

	/** 请求数据标识 */
	@SuppressLint("HandlerLeak")
	private Handler requestHandler = new GoodsDetailHandler(this);
	/** 服务id */
	private String goodsId;
	
	private TextView titleView;
	
	/**图片初始化*/
	private ImageWallViewFM imageWall;
	/**商品价格*/
	private TextView shopPriceView;
	/**商品市场价格*/
	private TextView marketPriceView;
	private View headerView;
	/** 链接 */
	private String webUrl = null;
	/**
	 * The result object from the last response that passed the checks in setDetailData; it is left
	 * as it was when a later response is rejected.
	 */
	protected JSONObject detailData;
	
	/** 商品参数全面数据 */
	private List<GoodsParam> params;
	
	/** 服务 */
	private View webDetailButton;
	/** 参数 */
	private View paramsButton;
	/**售后保障**/
	private View afterSaleButton;
	/**
	 * Taken from SURE_URL; onClick opens it only when it is not blank.
	 */
	private String afterSaleUrl;
	
	/**优惠活动*/
	private View activityContainer;
	private GoodsActivityView activityView;

	private LogSink dataChangeListener;

	public GoodsDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public GoodsDetailView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.layout_goods_detail, this, true);
		
		// Made visible only at the end of setDetailData, so the block stays hidden until a
		// response is accepted.
		setVisibility(View.GONE);

		webDetailButton = findViewById(R.id.layout_goods_detail_act);
		paramsButton=findViewById(R.id.layout_goods_detail_param);
		// The params and after-sale buttons get their listener here; the detail button gets it
		// only once a response carries a non-blank WEB_URL.
		paramsButton.setOnClickListener(this);
		
		afterSaleButton=findViewById(R.id.layout_after_sale_button);
		afterSaleButton.setOnClickListener(this);
		
		activityContainer = findViewById(R.id.layout_goods_detail_activity);
		activityContainer.setVisibility(View.GONE);
		activityView=(GoodsActivityView) findViewById(R.id.layout_goods_detail_activity_view);
		
		headerView=findViewById(R.id.title_fmtoolbar);
		
		ModuleMgr.getInstance(this.getContext()).reportModuleAccess("GoodsDetailView");
		
		titleView=(TextView) findViewById(R.id.layout_goods_detail_title);
		imageWall = (ImageWallViewFM) findViewById(R.id.layout_goods_detail_image_wall);
		int[] dimen = ScreenUtils.getScreenSize(this.getContext());
		// The image wall height is set to the first value returned by ScreenUtils.getScreenSize.
		imageWall.getLayoutParams().height = dimen[0];
		shopPriceView = (TextView) findViewById(R.id.layout_goods_detail_price);
		marketPriceView = (TextView) findViewById(R.id.layout_goods_detail_price_market);
		// Strike-through and anti-aliasing are set once here; setDetailData only changes the text
		// and visibility of this view.
		marketPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
	}
	
	private void openParamsPage(){
		Bundle param = new Bundle();
		// The goods id goes in under the key "cuid", and each parameter is passed as its toString
		// form in the "datas" list.
		param.putString("cuid", this.goodsId);
		if (this.params != null && this.params.size()>0) {
			ArrayList<String> paramsJson = new ArrayList<>();
			for(int i=0;i<params.size();i++){
				paramsJson.add(params.get(i).toString());
			}
			param.putStringArrayList("datas", paramsJson);
			param.putString("title", this.getResources().getString(R.string.goods_detail_params_text));
			ActivityNavigator.start((Activity) this.getContext(), GoodsCommonAct.class, param);
		}else{
			// When the last response had no parameters, a short toast is shown instead of opening
			// the page.
			Toast.makeText(this.getContext(),
					this.getResources().getString(R.string.text_empty_view_tip_data), Toast.LENGTH_SHORT).show();;
		}
	}

	

	/**
	 * @param obj
	 */
	final void setDetailData(com.alibaba.fastjson.JSONObject obj) {
		// A response without success set to true, or without a result object, returns here and
		// leaves every view and field as it was.
		if (!obj.getBooleanValue("success")) {
			return;
		}
		com.alibaba.fastjson.JSONObject datas = obj.getJSONObject("result");
		if(datas==null){
			return;
		}
		
		this.detailData = datas;
		
		webUrl = datas.getString("WEB_URL");

		// The listener is attached only for a non-blank URL. It stays attached after a later
		// response with a blank one, so onClick checks webUrl again.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(webUrl)) { // 服务服务说明
			webDetailButton.setClickable(true);
			webDetailButton.setOnClickListener(this);
		} 
		afterSaleUrl=datas.getString("SURE_URL");
			
		titleView.setText(datas.getString("LABEL_CN"));
		
		String goodImage = datas.getString("GOODS_IMG");

		// 有效的网络服务地址
		if (org.apache.commons.lang3.StringUtils.isNotBlank(goodImage) && !goodImage.startsWith("http://")
				&& !goodImage.startsWith("https://")) {
			goodImage = MainApp.getServerImageUrl() + goodImage;
		}
		// Currency format for the market price, e.g. 99 becomes "￥99.00"; the shop price is shown
		// as the raw string from the response.
		DecimalFormat priceFormat = new DecimalFormat("￥0.00");

		JSONArray imageUrls=datas.getJSONArray("IMAGES");
		imageWall.setImageUrls(imageUrls);
	
		shopPriceView.setText(datas.getString("SHOP_PRICE"));
		
		if (org.apache.commons.lang3.StringUtils.isNotBlank(datas.getString("MARKET_PRICE"))) {
			marketPriceView.setText(priceFormat.format(datas.getFloatValue("MARKET_PRICE")));
			marketPriceView.setVisibility(View.VISIBLE);
		}
		
		GoodsDetailComment goodsDetailComment = new GoodsDetailComment();
		goodsDetailComment.setNum(datas.getIntValue("COMMENT_NUM"));
		goodsDetailComment.setScore(datas.getFloatValue("COMMENT_RANK"));

		//商品评论
		com.alibaba.fastjson.JSONArray commentsjson = datas.getJSONArray("COMMENTS");
		if (commentsjson != null && commentsjson.size() > 0) {
			List<GoodsComment> goodsCommentList = new ArrayList<GoodsComment>();
			for (int i = 0; i < commentsjson.size(); i++) {

				com.alibaba.fastjson.JSONObject item = commentsjson.getJSONObject(i);
				GoodsComment goodsComment = new GoodsComment();
				goodsComment.setCommentId(item.getString("COMMENT_ID"));
				goodsComment.setContent(item.getString("CONTENT"));
				goodsComment.setUserName(item.getString("USER_NAME"));
				goodsComment.setCommentRank(item.getFloat("COMMENT_RANK"));
				goodsComment.setCommentType(item.getString("COMMENT_TYPE"));
				// ADD_TIME is multiplied by 1000 in long arithmetic before formatting, e.g.
				// 1700000000 becomes 1700000000000.
				goodsComment.setAddTime(DateUtils.getDateTime(item.getLongValue("ADD_TIME") * 1000L));
				goodsComment.setIpAddress(item.getString("IP_ADDRESS"));
				goodsCommentList.add(goodsComment);

			}
			goodsDetailComment.setCommentList(goodsCommentList);
		}
		
		//商品参数说明
		com.alibaba.fastjson.JSONArray paramsjson = datas.getJSONArray("PARAMS");
		// Cleared before parsing, so a response without PARAMS leaves nothing from an earlier
		// goods item for openParamsPage.
		params = null;
		if(paramsjson!=null && paramsjson.size()>0){
			params=new ArrayList<GoodsParam>();
			for(int i=0;i<paramsjson.size();i++){
				com.alibaba.fastjson.JSONObject item=paramsjson.getJSONObject(i);
				GoodsParam param=new GoodsParam();
				param.setName(item.getString("NAME"));
				param.setValue(item.getString("VALUE"));
				params.add(param);
			}
		}
		
		com.alibaba.fastjson.JSONArray activityList = datas.getJSONArray("ACTIVITY_LIST");
		// The activity section is shown only when ACTIVITY_LIST has at least one entry, and hidden
		// otherwise.
		if(activityList!=null && activityList.size()>0){
			activityView.setDatas(activityList);
			activityContainer.setVisibility(View.VISIBLE);
		}else{
			activityContainer.setVisibility(View.GONE);
		}
		 
		 setVisibility(View.VISIBLE);
		 
		 // The listener receives the result object after the view has been made visible.
		 if(dataChangeListener!=null){
			 dataChangeListener.log(this.detailData);
		 }
		
	
		
	}

	/**
	 * 加载商品详情
	 * 
	 * @param goodsId
	 */
	@SuppressWarnings("static-access")
	public final void loadDetail(String goodsId) {

		// Stored before the request so openParamsPage can pass it on; a second call overwrites it
		// even while the first reply is still outstanding.
		this.goodsId = goodsId;

		// Parameters go in the query string. The response goes to requestHandler.
		String url = MainApp.getAppServerUrl() + "/GoodsAction/getGoods4Station.do";
		RequestOptions options = new RequestOptions(url);
		options.priority = 1;
		options.showLoading = true;
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("goodsId", this.goodsId);
		// The emm value is the module code that ModuleMgr returns for "GoodsDetailView".
		requestParams.put("emm", ModuleMgr.getInstance(this.getContext()).getModuleCode("GoodsDetailView"));
		LocationInfo locationInfo = MainApp.getLocationInfo();
		// The city parameter is left out when no location is known.
		if (locationInfo != null) {
			requestParams.put("city", locationInfo.getPoi());
		}

		CarInfo car = MainApp.getCarInfo();

		// Without a car the carId parameter is "0". Otherwise it carries the value of car.getBrand().
		if (car != null) {
			requestParams.put("carId", car.getBrand());
		} else {
			requestParams.put("carId", "0");
		}
		options.params = requestParams;
		VolleyHttpUtils.get(this.getContext(), options, requestHandler);
	}

	@Override
	public void onClick(View v) {
		// Each web page opens only when its URL is non-blank and gets a fixed title; clicks on any
		// other view do nothing.
		switch (v.getId()) {
		case R.id.layout_goods_detail_param:
			openParamsPage();
			break;
		case R.id.layout_after_sale_button:
			if(org.apache.commons.lang3.StringUtils.isNotBlank(afterSaleUrl)){
				Bundle param = new Bundle();
				param.putString("url", afterSaleUrl);
				param.putString("title", "售后保障");
				ActivityNavigator.start((Activity) getContext(), WebviewAct.class, param);
			}
			break;
		case R.id.layout_goods_detail_act:
			if(org.apache.commons.lang3.StringUtils.isNotBlank(webUrl)){
				Bundle param = new Bundle();
				param.putString("url", webUrl);
				param.putString("title", "商品详情");
				ActivityNavigator.start((Activity) getContext(), WebviewAct.class, param);
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Passing null stops notifications; the listener is read at the end of each accepted
	 * setDetailData call.
	 */
	public void setOnDataChangeListener(LogSink listener) {
		this.dataChangeListener = listener;
	}
}
