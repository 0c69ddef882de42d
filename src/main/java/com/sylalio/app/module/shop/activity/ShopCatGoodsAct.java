/*
 * Goods list for a category selection. onCreate reads the string lists "cat_name" and "item_name"
 * and the title "Cat_Name" from the extras, converts the ids to integers in a GoodsQueryParam and
 * selects tab 0 of a ShopView with it. A filter entry in the action bar's right area opens a brand
 * filter popup; the popup is built on the first click and reused after that, and it loads brands
 * for the same category ids. Item clicks go to GoodsSelectCallback and brand check changes to
 * BrandCheckCallback.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.utils.PopupDialog;
import com.telbelio.android.common.utils.ScreenUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.shop.pojo.GoodsQueryParam;
import com.sylalio.app.module.shop.view.ShopFilterBrandView;
import com.sylalio.app.module.shop.view.ShopView;

import java.util.ArrayList;
import java.util.List;

public class ShopCatGoodsAct extends BaseActionBarReturnAct implements
        View.OnClickListener {
    private ArrayList<String> catIds = null;

    private ArrayList<String> itemIds = null;

    private String catName;

    protected ShopView shopView;

    private View filterEntryView;


    private LogSink itemClickListener = new GoodsSelectCallback(this);

    PopupState brandDialog = null;

    ShopFilterBrandView brandFilterView = null;

    @Override
    public final void initRightArea(LinearLayout rightArea) {
        super.initRightArea(rightArea);
        /**
         * 菜单按钮放到右边
         */
        if (filterEntryView == null) {
            // The null check stops repeated initRightArea calls from adding a second filter entry.
            filterEntryView = inflater.inflate(R.layout.widget_filter_entry, null);

            LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            itemLayout.setMargins(ScreenUtils.dip2px(ShopCatGoodsAct.this, 16), 0, 0, 0);
            filterEntryView.setClickable(true);
            filterEntryView.setOnClickListener(ShopCatGoodsAct.this);
            rightArea.addView(filterEntryView, itemLayout);
        }
    }

    private LogSink brandCheckListener = new BrandCheckCallback(this);

    @Override
    public void onClick(View v) {
        if (v == filterEntryView) {
            // The view and popup are created only once, so loadBrands runs on the first click and
            // later clicks reopen the same view.
            if (brandDialog == null) {
                brandFilterView = new ShopFilterBrandView(this);

                brandFilterView.setOnItemCheckChangeListener(brandCheckListener);
                brandDialog = new PopupState(brandFilterView);
                brandFilterView.loadBrands(catIds);
                brandFilterView.setTitle(catName);
            }
            PopupDialog.show(this, brandDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.tab_name_shop));
        Bundle bundle = getIntent().getExtras();
        // Without extras, catIds and itemIds stay null: the query param gets no ids, and
        // loadBrands is given null.
        if (bundle != null)
        {
            catIds = bundle.getStringArrayList("cat_name");
            itemIds = bundle.getStringArrayList("item_name");
            catName = bundle.getString("Cat_Name");

            if (catName != null)
            {
                setTitleText(catName);
            }
        }

        shopView = new ShopView(this);
        shopView.setItemClickCallback(itemClickListener);
        setContentView(shopView);
        GoodsQueryParam goodsQueryParam = new GoodsQueryParam(0);
        if (catIds != null)
        {
            // Integer.parseInt throws NumberFormatException on a non-numeric id, which aborts
            // onCreate. For example, ["12","7"] becomes [12, 7].
            List<Integer> catIds2int = new ArrayList<>();
            for (String catId : catIds)
            {
                catIds2int.add(Integer.parseInt(catId));
            }
            goodsQueryParam.setCatIds(catIds2int);
        }
        if (itemIds != null)
        {
            List<Integer> itemIds2int =  new ArrayList<>();
            for (String itemId : itemIds)
            {
                itemIds2int.add(Integer.parseInt(itemId));
            }
            goodsQueryParam.setItemIds(itemIds2int);
        }
        shopView.selectTab(goodsQueryParam, 0);
    }


}
