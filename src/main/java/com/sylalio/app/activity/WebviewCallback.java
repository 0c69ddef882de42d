package com.sylalio.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ImageCallback;
import com.telbelio.android.common.utils.CachedImageLoader;
import com.sylalio.app.R;

/**
 * Sets up the right action view from an action path and its JSON parameters.
 */
final class WebviewCallback implements ActionCallback {
	
	final WebviewAct activity;

	WebviewCallback(WebviewAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAction(String jsPath, JSONObject params) {
		// If the check on jsPath passes, the path is loaded as an icon into the action view, built
		// first, and clicks are routed with params. Otherwise the close icon is shown.
		if(org.apache.commons.lang3.StringUtils.isNotBlank(jsPath)){
			activity.actionView = activity.showIcon(R.drawable.icon_close);
			ImageCallback callback = new ImageLoadCallback(this);
			CachedImageLoader.loadImage(activity, jsPath, callback);
			activity.actionView.setOnClickListener(new PathClickListener(this, params));
		} else {
			activity.actionView = activity.showIcon(R.drawable.icon_close);
			activity.actionView.setOnClickListener(null);
		}
	}
	
}
