/*
 * When the animation ends, it hides the activity's flyImage and then shows the cart-added dialog.
 * Start and repeat events do nothing.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;
import android.view.animation.Animation;

final class GoodsDetailHideAnimationListener implements Animation.AnimationListener {
   final GoodsDetailAct activity;
   
   GoodsDetailHideAnimationListener(GoodsDetailAct act) {
      activity = act;
   }
   
   public final void onAnimationEnd(Animation animation) {
      activity.flyImage.setVisibility(View.GONE);
      activity.showCartAddedDialog();
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
