package com.sylalio.app.module.shop.activity;

import com.telbelio.android.common.logging.LogSink;

/**
 * Receives (brandId, checked) from the brand filter: filters the goods by the checked brand, or by
 * none when the row was unchecked, and closes the filter popup.
 */
final class BrandCheckCallback implements LogSink {
   final ShopCatGoodsAct activity;

   BrandCheckCallback(ShopCatGoodsAct act) {
      activity = act;
   }

   public final void log(Object... args) {
      int brandId = (Integer) args[0];
      boolean checked = (Boolean) args[1];
      activity.shopView.filterByBrand(checked ? brandId : 0);
      if (activity.brandDialog != null) {
         activity.brandDialog.dismiss();
      }
   }
}
