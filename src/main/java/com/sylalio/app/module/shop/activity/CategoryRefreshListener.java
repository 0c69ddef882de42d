/*
 * On any click, calls ensureHeaderView on the ShopCategoryAct it was built with.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;

final class CategoryRefreshListener implements View.OnClickListener {
   final ShopCategoryAct activity;
   
   CategoryRefreshListener(ShopCategoryAct act) {
      activity = act;
   }
   
   public void onClick(View arg0) {
      activity.ensureHeaderView();
   }
}
