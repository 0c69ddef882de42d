/*
 * A click listener tied to a ShopCategoryRightList; onClick has an empty body, so clicks do
 * nothing.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;

final class ShopCategoryRightListener implements View.OnClickListener {

	final ShopCategoryRightList list;

	ShopCategoryRightListener(ShopCategoryRightList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {
	}

}
