/*
 * Holds the image, name, quantity and price views of one order goods row, so a recycled row does
 * not have to look them up again.
 */
package com.sylalio.app.module.shop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
   // 商品图片
   ImageView image;
   // 商品名称
   TextView name;
   // 数量
   TextView num;
   // 价格
   TextView price;
   
   GoodsViewHolder(ShopOrderGoodsAct act) {
      activity = act;
   }
   
   final ShopOrderGoodsAct activity;
}
