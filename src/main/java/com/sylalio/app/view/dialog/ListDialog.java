package com.sylalio.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Content of a menu dialog, shown through PopupState/PopupDialog: one tappable text row per entry
 * of setData. Each entry holds "content" (the text), "color" ("#RRGGBB", or empty for the default
 * text colour) and "clickListener" (a View.OnClickListener).
 */
public class ListDialog extends LinearLayout {

	public ListDialog(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
	}

	public void setData(JSONArray data) {
		removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			JSONObject item = data.getJSONObject(i);
			TextView row = new TextView(getContext());
			row.setText(item.getString("content"));
			row.setTextSize(16);
			row.setPadding(48, 32, 48, 32);
			String color = item.getString("color");
			row.setTextColor(color == null || color.isEmpty() ? Color.DKGRAY : Color.parseColor(color));
			row.setOnClickListener((OnClickListener) item.get("clickListener"));
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
