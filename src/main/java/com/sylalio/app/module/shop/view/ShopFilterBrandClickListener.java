/*
 * Applies a single-choice toggle to the brand filter: it flips the clicked item's isChecked flag,
 * clears every other item, reports the new state and redraws the list.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

final class ShopFilterBrandClickListener implements View.OnClickListener{

    final ShopFilterBrandAdapter adapter;
    private final int position;
    private final JSONObject item;
    private final boolean checked;

    ShopFilterBrandClickListener(ShopFilterBrandAdapter adapter, int position, JSONObject item, boolean checked){
        super();

        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public final void onClick(View v) {
        // Example: with items A, B and C and B clicked while unchecked, B becomes true and A and C
        // become false. Clicking B again sets every item to false, so the filter can end with no
        // brand chosen.
        int count = adapter.view.adapter.getCount();
        for(int i=0; i<count; i++){
            if(i == this.position){
                item.put("isChecked", !checked);
            }else{
                JSONObject itemJson = (JSONObject) adapter.view.adapter.getItem(i);
                itemJson.put("isChecked", false);
            }
        }
        // The listener receives the brand id and the new checked state.
        if(adapter.view.checkChangeListener != null){
            // BRAND_ID reads as 0 when absent.
            adapter.view.checkChangeListener.log(item.getIntValue("BRAND_ID"), !checked);
        }
        adapter.notifyDataSetChanged();
    }
}
