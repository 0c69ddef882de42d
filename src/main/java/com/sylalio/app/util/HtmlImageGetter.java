package com.sylalio.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.widget.TextView;

import com.sylalio.app.common.MainApp;

import java.io.InputStream;
import java.net.URL;

/**
 * Pictures of <img> tags in server HTML (the order texts): a relative src is read from the image
 * server (server.image). The picture is fetched in the background; once it has come, the text view
 * is given its text again, so that the picture is laid out at its own size.
 */
public class HtmlImageGetter implements Html.ImageGetter {

	private final TextView textView;

	public HtmlImageGetter(TextView textView) {
		this.textView = textView;
	}

	@Override
	public android.graphics.drawable.Drawable getDrawable(String source) {
		final String url = source.startsWith("http") ? source : MainApp.getServerImageUrl() + "/" + source.replaceFirst("^/+", "");
		final LateDrawable drawable = new LateDrawable();
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap picture = BitmapFactory.decodeStream(in);
					in.close();
					textView.post(new Runnable() {
						@Override
						public void run() {
							drawable.setPicture(picture);
							textView.setText(textView.getText());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return drawable;
	}

	/**
	 * Empty until the picture is set, then the picture at its own size.
	 */
	static final class LateDrawable extends BitmapDrawable {
		private Bitmap picture;

		final void setPicture(Bitmap picture) {
			this.picture = picture;
			if (picture != null) {
				setBounds(0, 0, picture.getWidth(), picture.getHeight());
				invalidateSelf();
			}
		}

		@Override
		public void draw(Canvas canvas) {
			if (picture != null) {
				canvas.drawBitmap(picture, 0, 0, null);
			}
		}
	}
}
