/*
 * Adapter that lists an order's goods, one inflated row per GoodsInfo, reusing rows through
 * GoodsViewHolder tags. setGoods replaces the whole list and makes the list view redraw, and a
 * null list counts as empty. Each row loads a thumbnail with a placeholder drawable and shows the
 * name, quantity and price.
 */
package com.sylalio.app.module.shop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.shop.pojo.GoodsInfo;

import java.text.DecimalFormat;
import java.util.List;

final class OrderGoodsAdapter extends BaseAdapter {
   final ShopOrderGoodsAct activity;
   // 商品列表
   private List<GoodsInfo> goods;
   // 上下文
   private Context context;

   public OrderGoodsAdapter(ShopOrderGoodsAct act, Context context) {
      activity = act;
      this.context = context;
   }

   public void setGoods(List<GoodsInfo> goods) {
      this.goods = goods;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      // A null list gives zero rows, so getItem and getView are not reached before setGoods
      // supplies one.
      return goods == null ? 0 : goods.size();
   }

   @Override
   public Object getItem(int position) {
      return goods.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      GoodsViewHolder holder;
      String imgUrl;
      double price;
      DecimalFormat decf;

      // A new row is inflated and its child views cached in a holder stored as the row's tag.
      // Recycled rows read the holder back from that tag, so the tag must always be a
      // GoodsViewHolder.
      if (convertView == null) {
         holder = new GoodsViewHolder(activity);
         convertView = LayoutInflater.from(context).inflate(
               R.layout.shop_order_goods_item, null);
         holder.image = (ImageView) convertView
               .findViewById(R.id.shop_order_goods_item_img);
         holder.name = (TextView) convertView
               .findViewById(R.id.shop_order_goods_item_name);
         holder.num = (TextView) convertView
               .findViewById(R.id.shop_order_goods_item_num);
         holder.price = (TextView) convertView
               .findViewById(R.id.shop_order_goods_item_price);
         convertView.setTag(holder);
      } else {
         holder = (GoodsViewHolder) convertView.getTag();
      }
      // 商品
      GoodsInfo good = (GoodsInfo) getItem(position);
      imgUrl = good.getImage();
      // 相对路径补全图片服务器地址
      if (org.apache.commons.lang3.StringUtils.isNotBlank(imgUrl) && !imgUrl.startsWith("http://")
            && !imgUrl.startsWith("https://")) {
         imgUrl = new StringBuilder(String.valueOf(MainApp
               .getServerImageUrl())).append(imgUrl).toString();
      }
      // 格式化数字，保留两位小数
      decf = new DecimalFormat("￥0.00");
      // 显示商品缩略图
      ImageHolder imageHolder = new ImageHolder(holder.image, imgUrl);
      imageHolder.setResource(R.drawable.shop_car_goods_img);
      BitmapManager.display(context, imageHolder);
      holder.name.setText(good.getName());
      holder.num.setText("数量:" + good.getSaleNum());
      price = good.getPrice();
      // The pattern always prints two decimals after a yuan sign, so 12.5 shows as ￥12.50.
      holder.price.setText(decf.format(price));
      return convertView;
   }
}
