/*
 * Full-screen image wall over OptionItems passed as JSON in the "datas" extra, opened at the
 * "position" extra. Each tap of the confirm button in the action bar removes the current image and
 * sets result 10001 with the remaining items, which OrderInServiceAct reads back. The activity
 * finishes by itself only when no items remain.
 */
package com.sylalio.app.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.common.bean.OptionItem;
import com.sylalio.app.module.common.view.ImageWallView;

import java.util.List;

public class OrderInServiceImageWallAct extends BaseActionBarReturnAct implements View.OnClickListener {

	private ImageWallView imageWall;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageWall = new ImageWallView(this);
		setContentView(imageWall);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String selects = extras.getString("datas");
			// A missing or blank "datas" leaves the wall with no items.
			if (org.apache.commons.lang3.StringUtils.isNotBlank(selects)) {
				List<OptionItem> datas = JSONArray.parseArray(selects, OptionItem.class);
				imageWall.setItems(datas, extras.getInt("position"));
			}
		}
	}

	private View footerView;
	private View confirmButton;
	@Override
	public final void initRightArea(LinearLayout rightArea) {
		// The footer is inflated and added once, so repeated initRightArea calls do not add
		// duplicate buttons.
		if (footerView == null) {
			footerView = inflater.inflate(R.layout.view_image_wall_footer, null);
			confirmButton = footerView.findViewById(R.id.confirmButton);
			confirmButton.setOnClickListener(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rightArea.addView(footerView, layoutParams);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// The result is set again on every confirm, so the list returned is the one left after
			// the latest removal.
			imageWall.removeCurrentItem();
			Intent intent = new Intent();
			List<OptionItem> datas = imageWall.getDatas();
			if (datas != null) {
				intent.putExtra("datas", JSON.toJSONString(datas));
			}
			setResult(10001, intent);
			// Three images confirmed once leave two and the screen stays open; leaving by back
			// still returns the last result set.
			if (datas == null || datas.isEmpty()) {
				finish();
			}
		}
	}

}
