/*
 * Keeps the title and checkbox views of one brand row for reuse by ShopFilterBrandAdapter.
 */
package com.sylalio.app.module.shop.view;

import android.widget.CheckBox;
import android.widget.TextView;

final class ShopFilterBrandHolder {
    TextView title;
    CheckBox checkBox;

    final ShopFilterBrandView view;

    ShopFilterBrandHolder(ShopFilterBrandView view){
        super();

        this.view = view;
    }
}
