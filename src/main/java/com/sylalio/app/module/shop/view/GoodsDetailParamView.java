/*
 * Vertical block that inflates the standard-parameter layout into itself and fills its inner
 * container with one name and value row per GoodsParam. setParams rebuilds the container from
 * scratch on each call, so it can be called again with new data.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.shop.pojo.GoodsParam;

import java.util.List;

public class GoodsDetailParamView extends LinearLayout {

	private LayoutInflater inflater = LayoutInflater.from(getContext());
	private LinearLayout container;

	public GoodsDetailParamView(final Context context) {
		super(context);
		inflater.inflate(R.layout.layout_goodsdetail_standard, this, true);
		setOrientation(LinearLayout.VERTICAL);
		
		container = (LinearLayout) this.findViewById(R.id.layout_goodsdetail_standard_container);
		ModuleMgr.getInstance(this.getContext()).reportModuleAccess("GoodsDetailParamView");
	}

	public final void setParams(List<GoodsParam> params) {
		// Old rows and dividers are removed first, and a null list leaves the container empty. For
		// three params the container ends with five children: row, divider, row, divider, row.
		container.removeAllViews();
		if (params != null) {
			int size = 0;
			for (GoodsParam param : params) {
				View view = inflater.inflate(R.layout.list_standard_item, null);
				TextView paramName = (TextView) view.findViewById(R.id.standard_item_name);
				TextView paramValue = (TextView) view.findViewById(R.id.standard_item_value);
				paramName.setText(param.getName());
				paramValue.setText(param.getValue());
				container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				// 除最后一项外，每项后加一条分隔线
				if (size != params.size() - 1) {
					ImageView iv = new ImageView(this.getContext());
					iv.setBackgroundColor(this.getResources()
							.getColor(R.color.divider));
					// The divider is 1 pixel high, with 10-pixel side margins and 2-pixel top and
					// bottom margins, all in raw pixels.
					LayoutParams params1 = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);
					params1.setMargins(10, 2, 10, 2);
					container.addView(iv, params1);
				}
				size++;
			}
		}
	}

}
