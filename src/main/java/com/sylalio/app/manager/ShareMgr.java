/*
 * Sends SMS drafts and shares web links through the imported IWXAPI SDK. Plain shares scale the
 * launcher icon to 150×150 and pass it to shareWebpage as the thumbnail. Image shares hand the
 * given image url to CachedImageLoader with a callback class and return true straight away. On
 * every call, shareWebpage creates and registers the API with the "weixin.key" environment
 * property. It then wraps url, title and description in a message and sends it to the given scene.
 */
package com.sylalio.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.telbelio.android.common.manager.BaseMgr;
import com.telbelio.android.common.utils.BitmapUtils;
import com.telbelio.android.common.utils.CachedImageLoader;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareMgr extends BaseMgr {
	
	/**
	 * Replaced on every shareWebpage call.
	 */
	private IWXAPI api; 

	public ShareMgr(Context c) {
		super(c);
	}

	/**
	 * The context must be an Activity or the cast throws. This opens a compose screen with no
	 * recipient and the content prefilled.
	 */
	public static void sendSmsMessage(Context context, String content) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", content);
		((Activity) context).startActivity(intent);
	}

	/**
	 * scene is WXSceneSession for friend shares and WXSceneTimeline for circle shares. The result
	 * is whatever sendReq returns.
	 */
	final boolean shareWebpage(Context context, String url, String title, String description,
			Bitmap bitmap, int scene) {
		api = WXAPIFactory.createWXAPI(context,
				MainApp.getEnvProperty("weixin.key", ""), true);

		api.registerApp(MainApp.getEnvProperty("weixin.key", ""));
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;

		// The bitmap becomes the byte array used as the message thumbnail.
		byte[] thumbData = BitmapUtils.toByteArray(bitmap);
		msg.thumbData = thumbData;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The tag is "webpage" plus the current millisecond clock, so each request gets its own
		// transaction value.
		String transaction = "webpage" + System.currentTimeMillis();
		req.transaction = transaction;
		req.message = msg;
		req.scene = scene;
		
		return api.sendReq(req);
	}
	
	public final boolean shareToFriend(Context context, String linkUrl, String title,
			String description) {

		Bitmap webImage = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		// Every plain share uses the same fixed 150×150 thumbnail.
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(webImage, 150, 150, true);

		webImage.recycle();
		return shareWebpage(context, linkUrl, title, description, scaleBitmap,
				SendMessageToWX.Req.WXSceneSession);
	}
	
	public final boolean shareToFriendWithImage(final Context context, final String targetUrl,
			final String title, final String description, final String webImageUrl) {
		CachedImageLoader.loadImage(context, webImageUrl, new ShareSceneSessionCallback(this, context, title, targetUrl, description));
		// True only means the image load was started; the share result is not reported back.
		return true;
	}
	public final boolean shareToCircle(Context context, String linkUrl, String title, String description){
		Bitmap webImage = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(webImage, 150, 150, true);

		webImage.recycle();
		return shareWebpage(context,linkUrl,title,description,scaleBitmap,SendMessageToWX.Req.WXSceneTimeline);
	}
	
	public final boolean shareToCircleWithImage(final Context context, final String linkUrl,
			final String title, final String description, final String webImageUrl) {
		CachedImageLoader.loadImage(context, webImageUrl, new ShareSceneTimelineCallback(this, context, title, linkUrl, description));
		return true;
	}

}
