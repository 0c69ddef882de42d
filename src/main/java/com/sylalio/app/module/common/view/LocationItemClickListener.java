/*
 * Passes a tapped grid item, read from the adapter as a JSON object, to the location view's grid
 * callback when one is set.
 */
package com.sylalio.app.module.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

final class LocationItemClickListener implements AdapterView.OnItemClickListener {

	final LocationView owner;

	LocationItemClickListener(LocationView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Object object = adapter.getAdapter().getItem(position);
		// The adapter's items must be JSONObjects, or this cast fails.
		JSONObject json = (JSONObject) object;
		if( json != null) {
			if(owner.gridCallback != null) {
				owner.gridCallback.log(json);
			}
		}
	}
}
