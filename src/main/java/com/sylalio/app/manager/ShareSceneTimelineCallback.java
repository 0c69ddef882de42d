/*
 * Takes the loaded share image, shrinks it to a 150 by 150 thumbnail and passes it to
 * ShareMgr.shareWebpage for the timeline scene 1. A null image or a failed load shares nothing.
 */
package com.sylalio.app.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.telbelio.android.common.request.ImageCallback;

/**
 * 微信分享图片回调：提交分享到微信
 * 
 * @微信分享到朋友圈
 */
final class ShareSceneTimelineCallback implements ImageCallback {

	final ShareMgr owner;

	ShareSceneTimelineCallback(ShareMgr owner, Context context, String title, String url, String description) {
		this.owner = owner;
		this.context = context;
		this.title = title;
		this.url = url;
		this.description = description;
	}

	private final Context context;
	private final String title;
	private final String url;
	private final String description;

	@Override
	public final void onSuccess(Bitmap bmp) {
		if (bmp != null) {
			Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			// createScaledBitmap can return the same object when no scaling is needed, so the
			// source is recycled only when a new bitmap was made.
			if (thumb != bmp) {
				bmp.recycle();
			}
			// 1：分享到朋友圈
			owner.shareWebpage(context, url, title, description, thumb, 1);
		}
	}

	@Override
	public final void onFailure() {

	}
}
