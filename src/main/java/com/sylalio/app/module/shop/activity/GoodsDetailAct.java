/*
 * Shows one goods item's detail and lets the user add it to the cart or buy it. onCreate reads the
 * goods cuid from a JSON extra under "data", finishes if it is absent, and otherwise starts
 * loading the detail. Button clicks post an add-cart request, and each focus gain requests the
 * cart count; both replies go to GoodsDetailHandler. showCartAddedDialog raises the local count,
 * shows a prompt with continue-shopping and checkout buttons, and schedules GoodsDetailRefresher
 * after the configured show time.
 */
package com.sylalio.app.module.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.SpUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.mine.activity.MineCartAct;
import com.sylalio.app.module.shop.view.GoodsDetailView;
import com.sylalio.app.view.dialog.MyDialog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GoodsDetailAct extends BaseActionBarReturnAct implements
    View.OnClickListener {
  /**
   * 消息提示
   */
  MyDialog cartDialog;

  /** 商品详细信息 */
  private GoodsDetailView detailView;
  /** 商品ID */
  protected String goodsId;
  /** 进度条 */
  View progressView;


  /**
   * Loaded anew on each ensureHeaderView call.
   */
  private Animation showAnimation;
  /**
   * Holds goods_id, filled at the end of onCreate.
   */
  private Map<String, Object> params = new HashMap<String, Object>();
  /**
   * Set from the "show" value of the start extra; it is 0 when the key is missing.
   */
  private int showTime = 0;

  /**
   * Receives the replies of both the add-cart request and the cart-count request.
   */
  private Handler handler = new GoodsDetailHandler(this);
  /** 数据集 */
  protected JSONObject data;

  protected Button addCartButton;
  protected Button buyButton;

  // cart
  TextView cartBadge;
  private ImageView cartIcon;
  ImageView flyImage;
  protected View bottomBar;

  /**
   * Shown in place of the numeric badge once the count reaches 10.
   */
  View badgeOverflow;

  /**
   * Starts at 0 and rises by one in showCartAddedDialog; updateCartBadge displays it.
   */
  int cartCount = 0;

  /**
   * Wraps cartDialog for PopupDialog.show and is replaced on every showCartAddedDialog call.
   */
  PopupState dialogCallback;

  /**
   * 将商品加入到购物车
   */
  private synchronized void addToCart(boolean forward) {
    // The cart icon switches to the order_sel image as soon as an add starts, before any reply
    // arrives.
    this.cartIcon.setBackgroundResource(R.mipmap.order_sel);
    String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/CartAction/addCart4Station.do").toString();
    Map<String, String> requestParams = new HashMap<String, String>();
    JSONObject cart = new JSONObject();
    // CAR_ID 0 and the goods id are sent together as one JSON string under the cart parameter.
    cart.put("CAR_ID", 0);
    cart.put("GOODS_ID", this.goodsId);
    requestParams.put("cart", cart.toJSONString());
    RequestOptions options = new RequestOptions(url);
    options.params = requestParams;
    // Buy and plain add send identical parameters and differ only in priority, 3 versus 2; the
    // cart-count request uses 1.
    if (forward) {
      options.priority = 3;
    } else {
      options.priority = 2;
    }
    options.showLoading = false;
    options.loadingText = "正在添加，请稍候...";
    VolleyHttpUtils.post(this, options, this.handler);
  }

  /** 刷新购物车气泡上的数量，超过 9 件时显示更多数量的容器 */
  void updateCartBadge() {
    // A count from 1 to 9 shows in the badge. At 10 or more the badge is hidden and the overflow
    // container shows instead, so 12 shows no number. A count of zero hides both the badge and
    // the overflow.
    if (this.cartCount > 0) {
      this.cartBadge.setVisibility(View.VISIBLE);
      if (this.cartCount < 10) {
        this.cartBadge.setText("" + this.cartCount);
        this.badgeOverflow.setVisibility(View.GONE);
      } else {
        this.cartBadge.setVisibility(View.GONE);
        this.badgeOverflow.setVisibility(View.VISIBLE);
      }
    } else {
      this.cartBadge.setVisibility(View.GONE);
      this.badgeOverflow.setVisibility(View.GONE);
    }
  }

  final void openCart() {
    ActivityNavigator.start(GoodsDetailAct.this, MineCartAct.class, null);
  }

  /** 商品加入购物车成功后显示提示浮层，一段时间后由定时任务处理 */
  void showCartAddedDialog() {
    // The count is raised before the dialog appears, even on the first add.
    this.cartCount++;
    // The dialog and its two button listeners are built once and reused on later adds, while the
    // PopupState wrapper is new each time.
    if (this.cartDialog == null) {
      this.cartDialog = new MyDialog(this);
      this.cartDialog.hideTitle();
      this.cartDialog.setBody("商品已经成功添加到购物车!");
      this.cartDialog.setLeftButton("继续购物", new GoodsDetailCloseListener(this));
      this.cartDialog.setRightButton("去结算", new GoodsDetailActionListener(this));
    }
    MyDialog dialog = this.cartDialog;
    this.dialogCallback = new PopupState(dialog);
    PopupDialog.show(this, this.dialogCallback);
    // A fresh Handler posts GoodsDetailRefresher after getAddCartShowTime() milliseconds, which is
    // 3000 by default.
    new Handler().postDelayed(new GoodsDetailRefresher(this), this.getAddCartShowTime());
  }

  final int getAddCartShowTime() {
    // 商品加入购物车时，浮层显示的时间
    int time;
    try {
      String _time = SpUtils.getString(this, "AddCartShowTime");
      // isNumeric rejects null, empty strings, signs and decimals, so "2500" gives 2500 while "-1"
      // or "" falls back to 3000. A digit string too large for an int makes parseInt throw; that
      // is caught and also ends at 3000.
      if (org.apache.commons.lang3.StringUtils.isNumeric(_time)) {
        time = Integer.parseInt(_time);
        return time;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 3000;
  }

  /**
   * 显示商品图标动画效果，移动到购物车浮层
   */
  public final void ensureHeaderView() {
    // The fly image is made visible before its animation starts.
    this.flyImage.setVisibility(View.VISIBLE);
    showAnimation = AnimationUtils.loadAnimation(this,
        R.anim.anim_goods_detail_show);
    flyImage.startAnimation(showAnimation);
    showAnimation
        .setAnimationListener(new GoodsDetailHideAnimationListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 10000 with result 20000 reloads the detail, and only when car info exists. The
    // progress view is shown only when a reload follows.
    switch (requestCode) {
    case 10000:
      if (resultCode == 20000) {
        if (MainApp.getCarInfo() != null) {
          this.progressView.setVisibility(View.VISIBLE);
          detailView.loadDetail(goodsId);
        }
      }
      break;
    }
  }


  @Override
  public void onClick(View v) {

    // Any other clicked id is ignored.
    switch (v.getId()) {

    case R.id.cart_img: // 跳转到购物车
      openCart();
      break;
    case R.id.addCartBtn:
      addToCart(false);
      // Each button reports its own access key right after its request is posted.
      ModuleMgr.getInstance(this).reportModuleAccess("GoodsDetailAct_add");
      break;

    case R.id.payBtn:
      addToCart(true);
      ModuleMgr.getInstance(this).reportModuleAccess("GoodsDetailAct_buy");
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setTitleText(getString(R.string.goods_info_name));

    setContentView( R.layout.activity_goods_details);

    // Views are looked up before the goodsId check, so the badge and overflow start hidden even
    // when the activity then finishes.
    this.detailView = (GoodsDetailView) findViewById(R.id.goods_detail_view);
    this.detailView
        .setOnDataChangeListener(new GoodsDetailCallback(GoodsDetailAct.this));

    this.flyImage = (ImageView) findViewById(R.id.fly_img);
    this.cartIcon = (ImageView) findViewById(R.id.cart_img);
    this.cartBadge = (TextView) findViewById(R.id.header_detail_tv_cart_badge);
    this.badgeOverflow = findViewById(R.id.header_detail_tv_cart_badge_overflow); // 更多数量的容器
    this.badgeOverflow.setVisibility(View.GONE);
    this.cartBadge.setVisibility(View.GONE);
    this.bottomBar = findViewById(R.id.footer);
    this.progressView = findViewById(R.id.progress_container);

    Bundle data = getIntent().getExtras();
    if (data != null && data.getString("data") != null) {
      // The extra is parsed as a JSON string. A missing cuid leaves goodsId null, which the check
      // below catches.
      JSONObject object = JSONObject.parseObject(data.getString("data"));
      this.goodsId = object.getString("cuid");

      this.showTime = object.getIntValue("show");
    }

    // finish() only schedules the close, so return here to skip the setup below, including
    // loadDetail.
    if (this.goodsId == null) {
      Toast.makeText(this, "缺少参数！", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    // The progress view is shown just before loadDetail starts.
    progressView.setVisibility(View.VISIBLE);
    this.cartIcon.setOnClickListener(GoodsDetailAct.this);
    this.addCartButton = (Button) findViewById(R.id.addCartBtn);
    this.addCartButton.setOnClickListener(GoodsDetailAct.this);
    this.buyButton = (Button) findViewById(R.id.payBtn);
    this.buyButton.setOnClickListener(GoodsDetailAct.this);

    detailView.loadDetail(goodsId);

    params.put("goods_id", goodsId);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (hasFocus) { // 当页面获得焦点之后才去改变气泡上面的数字
      String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/CartAction/countCart.do").toString();
      RequestOptions options = new RequestOptions(url);
      options.showLoading = false;
      options.priority = 1;
      // The badge is hidden at once on each focus gain, before the count request is sent.
      this.cartBadge.setVisibility(View.GONE);
      VolleyHttpUtils.get(this, options, this.handler);
    }
    // The superclass call runs for both gained and lost focus, after any count request is posted.
    super.onWindowFocusChanged(hasFocus);
  }

}
